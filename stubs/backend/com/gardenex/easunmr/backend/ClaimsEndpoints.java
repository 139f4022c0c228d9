/*
 * Backend replacement (see Backend.java): expense claims, tabbed (one section per send) and
 * single-form, their uploaded bills, the claimant's list, and approval by the claimant's Manager.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class ClaimsEndpoints {

    /** Per tab section: its list key, the two text keys of a row, and the claim keys they fill. */
    private static final String[][] SECTIONS = {
            {"train", "from", "to", "train_from", "train_to", "train_amount"},
            {"travel", "from", "to", "travel_from", "travel_to", "travel_amount"},
            {"local", "description", "to", "local_from", "local_to", "local_amount"},
            {"boarding", "location", "desc", "bording_location", "bording_desc", "bording_amount"},
            {"other", "description", null, "other_desc", null, "other_amount"}};
    private static final String[] FORM_KEYS = {"train_from", "train_to", "train_amount", "travel_from", "travel_to",
            "travel_amount", "local_from", "local_to", "local_amount", "bording_location", "bording_desc", "bording_amount",
            "other_desc", "other_amount"};
    private static final String[] STATUS = {"Pending", "Approved", "Rejected"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(Backend backend) {
        backend.route("public/api-travelclaimsave", call -> {
            JsonObject claim = newClaim(backend, call);
            claim.addProperty("source", call.str("source"));
            claim.addProperty("to_date", "1".equals(call.str("source")) ? call.str("from_date") : call.str("day"));
            for (String key : new String[]{"purpose_of_visit", "client_visit", "location_visit"}) {
                claim.addProperty(key, call.str(key));
            }
            BigDecimal total = BigDecimal.ZERO;
            for (String[] section : SECTIONS) {
                JsonElement rows = call.body.get(section[0]);
                if (rows == null || rows.isJsonNull()) {
                    continue;
                }
                List<String> firsts = new ArrayList<>();
                List<String> seconds = new ArrayList<>();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement element : rows.getAsJsonArray()) {
                    JsonObject row = element.getAsJsonObject();
                    String first = text(row, section[1]);
                    String second = section[2] == null ? "-" : text(row, section[2]);
                    BigDecimal amount = amount(text(row, "amount"));
                    if (first.isEmpty() || second.isEmpty() || amount == null) {
                        return Backend.message("All Fields Are Required");
                    }
                    firsts.add(first);
                    seconds.add(second);
                    sum = sum.add(amount);
                }
                claim.addProperty(section[3], String.join(", ", firsts));
                if (section[4] != null) {
                    claim.addProperty(section[4], String.join(", ", seconds));
                }
                claim.addProperty(section[5], sum.toPlainString());
                total = total.add(sum);
            }
            if (total.signum() == 0) {
                return Backend.message("All Fields Are Required");
            }
            claim.addProperty("total_amount", total.toPlainString());
            backend.table("claims").add(claim);
            return Backend.message("SUCCESS");
        });
        backend.route("public/api-claims", call -> {
            JsonObject claim = newClaim(backend, call);
            claim.addProperty("to_date", call.str("to_date"));
            if (LocalDate.parse(call.str("to_date"), DATE).isBefore(LocalDate.parse(call.str("from_date"), DATE))) {
                throw new Backend.Refusal(400, "To date is before from date");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (String key : FORM_KEYS) {
                String value = call.str(key) == null ? "" : call.str(key).trim();
                claim.addProperty(key, value);
                if (key.endsWith("_amount") && !value.isEmpty()) {
                    BigDecimal amount = amount(value);
                    if (amount == null) {
                        throw new Backend.Refusal(400, "Invalid amount: " + value);
                    }
                    total = total.add(amount);
                }
            }
            if (total.signum() == 0) {
                throw new Backend.Refusal(400, "Enter at least one amount");
            }
            claim.addProperty("total_amount", total.toPlainString());
            backend.table("claims").add(claim);
            return Backend.message("Claim submitted, total " + total.toPlainString());
        });
        backend.route("public/api-travelfile", call -> {
            JsonObject claim = null;
            for (JsonObject row : Backend.rows(backend.table("claims"))) {
                if (row.get("employee_id").getAsInt() == call.userId()) {
                    claim = row;
                }
            }
            if (claim == null) {
                throw new Backend.Refusal(400, "No claim to attach the bills to");
            }
            for (Backend.Part part : call.files.values()) {
                JsonObject file = new JsonObject();
                file.addProperty("file_id", backend.nextId("claim_files", "file_id"));
                file.add("claim_id", claim.get("claim_id"));
                file.addProperty("employee_id", call.userId());
                file.addProperty("source", call.headers.get("source"));
                file.addProperty("file_name", backend.store("public/claim_files/", part));
                backend.table("claim_files").add(file);
            }
            return Backend.message(call.files.size() + " bill(s) uploaded");
        });
        backend.route("public/api-travellist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject claim : Backend.rows(backend.table("claims"))) {
                if (claim.get("employee_id").getAsInt() == call.userId()) {
                    JsonObject item = new JsonObject();
                    item.add("travel_hdr_id", claim.get("claim_id"));
                    item.add("travel_date", claim.get("from_date"));
                    item.add("travel_date1", claim.get("to_date"));
                    item.add("first_name", claim.get("first_name"));
                    item.addProperty("status", STATUS[claim.get("status").getAsInt()]);
                    list.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("issue_list", list);
            return reply;
        });
        backend.route("public/api-claimapprovelist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject claim : Backend.rows(backend.table("claims"))) {
                if (decidable(backend, claim, call.userId()) && claim.get("status").getAsInt() == 0) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"claim_id", "from_date", "to_date", "total_amount", "first_name"}) {
                        item.add(key, claim.get(key));
                    }
                    for (String key : FORM_KEYS) {
                        item.addProperty(key, text(claim, key));
                    }
                    list.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("approveclaim_list", list);
            return reply;
        });
        backend.route("public/api-claimapprovestatus", call -> {
            int status = call.num("status");
            JsonObject claim = null;
            for (JsonObject row : Backend.rows(backend.table("claims"))) {
                if (row.get("claim_id").getAsInt() == call.num("claim_id")) {
                    claim = row;
                }
            }
            if (claim == null) {
                throw new Backend.Refusal(404, "Claim not found");
            }
            if (!decidable(backend, claim, call.userId())) {
                throw new Backend.Refusal(403, "Only the claimant's Manager can decide this claim");
            }
            if (claim.get("status").getAsInt() != 0) {
                throw new Backend.Refusal(400, "Claim already decided");
            }
            if (status != 1 && status != 2) {
                throw new Backend.Refusal(400, "Status must be 1 (approve) or 2 (reject)");
            }
            claim.addProperty("status", status);
            claim.addProperty("decided_by", call.userId());
            return Backend.message(status == 1 ? "Claim approved" : "Claim rejected");
        });
    }

    private static JsonObject newClaim(Backend backend, Backend.Call call) {
        JsonObject claim = new JsonObject();
        claim.addProperty("claim_id", backend.nextId("claims", "claim_id"));
        claim.addProperty("employee_id", call.userId());
        claim.add("first_name", call.user.get("first_name"));
        claim.addProperty("from_date", call.str("from_date"));
        claim.addProperty("status", 0);
        return claim;
    }

    /** True when the caller is a Manager and the claimant reports to them. */
    private static boolean decidable(Backend backend, JsonObject claim, int callerId) {
        return "Manager".equals(backend.user(callerId).get("designation").getAsString())
                && backend.user(claim.get("employee_id").getAsInt()).get("manager_id").getAsInt() == callerId;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** A positive amount, or null when the text is not one. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
