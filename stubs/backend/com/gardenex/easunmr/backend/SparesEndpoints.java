/*
 * Backend replacement (see Backend.java): ZOFD returns of defective spares and the customer,
 * product and spare masters.
 * spare_returns rows: id, issue_id, spare_name, quantity, remarks, photo (file name, served under
 * public/uploads/spare/), engineer_id, engineer_name, status (reported -> sent -> received),
 * reported_at, sent_at, received_at, received_by.
 * Saves add rows to the pickers' tables: customers (customer_id, customer_name, contact_number,
 * address, email), products (product_id, product_code, product_name, description, active, status)
 * and spares (spare_id, spare_name, spare_code, spare_nos, description).
 * A return needs an issue assigned to its engineer. Rule breaks reply 200 with the message,
 * which the screens show.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class SparesEndpoints {

    static void register(Backend backend) {
        backend.route("public/spare-details", call -> {
            boolean manager = "Manager".equals(call.user.get("designation").getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject row : Backend.rows(backend.table("spare_returns"))) {
                if (manager || row.get("engineer_id").getAsInt() == call.userId()) {
                    list.add(row);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("spare_list", newestFirst);
            return reply;
        });
        backend.route("public/defective-materials", call -> {
            if (blank(call.str("spare_name")) || call.num("quantity") <= 0) {
                return Backend.message("Enter the material and a quantity above 0");
            }
            boolean assigned = false;
            for (JsonObject issue : Backend.rows(backend.table("issues"))) {
                assigned |= issue.get("issue_id").getAsInt() == call.num("issue_id")
                        && issue.get("engineer_id").getAsInt() == call.userId();
            }
            if (!assigned) {
                return Backend.message("Issue " + call.num("issue_id") + " is not assigned to you");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", backend.nextId("spare_returns", "id"));
            row.addProperty("issue_id", call.num("issue_id"));
            row.addProperty("spare_name", call.str("spare_name").trim());
            row.addProperty("quantity", call.num("quantity"));
            row.addProperty("remarks", call.str("remarks"));
            row.addProperty("photo", call.str("photo"));
            row.addProperty("engineer_id", call.userId());
            row.add("engineer_name", call.user.get("employee_name"));
            row.addProperty("status", "reported");
            row.addProperty("reported_at", now());
            backend.table("spare_returns").add(row);
            return Backend.message("Defective material reported");
        });
        backend.route("public/api-sparefile", call -> {
            Backend.Part part = call.files.get("files[]");
            JsonObject waiting = null;
            for (JsonObject row : Backend.rows(backend.table("spare_returns"))) {
                if (row.get("engineer_id").getAsInt() == call.userId() && part != null
                        && part.fileName.equals(call.str("files")) && part.fileName.equals(str(row, "photo"))) {
                    waiting = row;
                }
            }
            if (waiting == null) {
                return Backend.message("No return is waiting for this photo");
            }
            waiting.addProperty("photo", backend.store("public/uploads/spare/", part));
            return Backend.message("Photo uploaded");
        });
        backend.route("public/material-sent", call -> {
            JsonObject row = find(backend, call.num("id"));
            if (row == null || row.get("engineer_id").getAsInt() != call.userId()) {
                return Backend.message("No such return");
            }
            if (!"reported".equals(str(row, "status"))) {
                return Backend.message("This return is already " + str(row, "status"));
            }
            row.addProperty("status", "sent");
            row.addProperty("sent_at", now());
            return Backend.message("Material marked as sent");
        });
        backend.route("public/spare-details-update", call -> {
            if (!"Manager".equals(call.user.get("designation").getAsString())) {
                return Backend.message("Only a manager can receive returns");
            }
            JsonObject row = find(backend, call.num("id"));
            if (row == null) {
                return Backend.message("No such return");
            }
            if (!"sent".equals(str(row, "status"))) {
                return Backend.message("Only a sent return can be received; this one is " + str(row, "status"));
            }
            row.addProperty("status", "received");
            row.addProperty("received_at", now());
            row.addProperty("received_by", call.userId());
            return Backend.message("Material received at HO");
        });
        backend.route("public/api-customer-save", call -> {
            if (blank(call.str("customer_name"))) {
                return Backend.message("Customer name is required");
            }
            JsonObject row = new JsonObject();
            row.addProperty("customer_id", backend.nextId("customers", "customer_id"));
            row.addProperty("customer_name", call.str("customer_name").trim());
            row.addProperty("contact_number", call.str("contact_number"));
            row.addProperty("address", call.str("address"));
            row.addProperty("email", call.str("email"));
            backend.table("customers").add(row);
            return Backend.message("Customer saved");
        });
        backend.route("public/api-product-save", call -> {
            if (blank(call.str("product_name"))) {
                return Backend.message("Product name is required");
            }
            JsonObject row = new JsonObject();
            row.addProperty("product_id", backend.nextId("products", "product_id"));
            row.addProperty("product_code", call.str("product_code"));
            row.addProperty("product_name", call.str("product_name").trim());
            row.addProperty("description", call.str("description"));
            row.addProperty("active", "1");
            row.addProperty("status", "1");
            backend.table("products").add(row);
            return Backend.message("Product saved");
        });
        backend.route("public/api-spare-save", call -> {
            if (blank(call.str("spare_name"))) {
                return Backend.message("Spare name is required");
            }
            JsonObject row = new JsonObject();
            row.addProperty("spare_id", backend.nextId("spares", "spare_id"));
            row.addProperty("spare_name", call.str("spare_name").trim());
            row.addProperty("spare_code", call.str("spare_code"));
            row.addProperty("spare_nos", call.num("spare_nos"));
            row.addProperty("description", call.str("description"));
            backend.table("spares").add(row);
            return Backend.message("Spare saved");
        });
    }

    private static JsonObject find(Backend backend, int id) {
        for (JsonObject row : Backend.rows(backend.table("spare_returns"))) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        return row.get(key) == null || row.get(key).isJsonNull() ? null : row.get(key).getAsString();
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
