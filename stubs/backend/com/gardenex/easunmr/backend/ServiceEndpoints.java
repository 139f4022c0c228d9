/*
 * Backend replacement (see Backend.java): service requests (issues), their approval by the
 * assigned engineer, status updates with files and spares, and the lists the app shows.
 * issues rows: issue_id, notification_no, serial_no, customer_id, product_id, engineer_id,
 * assigner (employee ids), type (1 Under Warranty, 2 Chargeable, 3 Good will), issue_date,
 * assign_date, comp_date, fixed_date (yyyy-MM-dd), address, email, contact, description,
 * assign_status (0 waiting, 1 accepted, 2 rejected), rej_reason, status (0 open, 1 pending,
 * 2 finished), issue_description, mk16, attachment (latest file under public/uploads/issue/<id>/).
 * customers rows: customer_id, customer_name, contact_number, address, email.
 * spares rows: spare_id, spare_name, spare_code, spare_nos, description.
 * issue_spares rows: issue_id, spare_id, quantity, engineer_id (spares used on an issue).
 * Each user sees the issues assigned to them or raised by them.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class ServiceEndpoints {

    private static final String[] TYPES = {"", "Under Warranty", "Chargeable", "Good will"};

    static void register(Backend backend) {
        backend.route("public/assing_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject user : Backend.rows(backend.table("users"))) {
                if ("Engineer".equals(user.get("designation").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("id", user.get("employee_id"));
                    row.add("employee_id", user.get("employee_id"));
                    row.add("employee_number", user.get("employee_name"));
                    list.add(row);
                }
            }
            return wrap("assing_list", list);
        });
        backend.route("public/product_list", call -> wrap("product_list", backend.table("products")));
        backend.route("public/engineer-assign", call -> {
            JsonObject engineer = backend.user(call.num("engineer_id"));
            if (engineer == null || find(backend, "products", "product_id", call.num("product_id")) == null) {
                throw new Backend.Refusal(400, "Choose an engineer and a product");
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("issue_id", backend.nextId("issues", "issue_id"));
            for (String key : new String[]{"notification_no", "serial_no", "address", "email", "contact", "description"}) {
                issue.addProperty(key, call.str(key));
            }
            issue.add("customer_id", customer(backend, call).get("customer_id"));
            issue.addProperty("product_id", call.num("product_id"));
            issue.addProperty("engineer_id", call.num("engineer_id"));
            issue.addProperty("assigner", call.userId());
            issue.addProperty("type", call.num("type"));
            issue.addProperty("issue_date", LocalDate.now().toString());
            issue.addProperty("assign_date", date(call.str("assign_date")));
            issue.addProperty("comp_date", date(call.str("comp_date")));
            issue.addProperty("assign_status", 0);
            issue.addProperty("status", 0);
            backend.table("issues").add(issue);
            return Backend.message("Complaint registered for " + engineer.get("employee_name").getAsString());
        });
        backend.route("public/api-attachment", call -> {
            JsonObject latest = null;
            for (JsonObject issue : Backend.rows(backend.table("issues"))) {
                if (issue.get("assigner").getAsInt() == call.userId()) {
                    latest = issue;
                }
            }
            if (latest == null) {
                throw new Backend.Refusal(404, "No complaint to attach to");
            }
            return upload(backend, latest, call);
        });
        backend.route("public/api-issuefile", call -> upload(backend, visible(backend, call, call.num("issue_id")), call));
        backend.route("public/api-issue-list", call -> issueList(backend, call, issue -> true));
        backend.route("public/api-upcoming-list", call -> issueList(backend, call,
                issue -> num(issue, "status") != 2 && num(issue, "assign_status") != 2));
        backend.route("public/api-completed-list", call -> issueList(backend, call, issue -> num(issue, "status") == 2));
        backend.route("public/api-issue-status-list", call -> {
            List<JsonObject> open = mine(backend, call,
                    issue -> num(issue, "assign_status") == 1 && num(issue, "status") != 2);
            int page = Math.max(1, call.num("page_no"));
            int from = Math.min((page - 1) * call.num("limit"), open.size());
            int to = Math.min(from + call.num("limit"), open.size());
            JsonArray list = new JsonArray();
            for (JsonObject issue : open.subList(from, to)) {
                list.add(statusRow(backend, issue));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("page_no", page);
            pagination.addProperty("next_page", to < open.size() ? page + 1 : null);
            JsonObject reply = wrap("issue_status_list", list);
            reply.add("pagination", pagination);
            return reply;
        });
        backend.route("public/api-product-utilized-list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject spare : Backend.rows(backend.table("spares"))) {
                int used = 0;
                for (JsonObject row : Backend.rows(backend.table("issue_spares"))) {
                    used += num(row, "spare_id") == num(spare, "spare_id") ? num(row, "quantity") : 0;
                }
                JsonObject row = new JsonObject();
                row.add("spare_id", spare.get("spare_id"));
                row.add("spare_name", spare.get("spare_name"));
                row.addProperty("total_utilized", used);
                list.add(row);
            }
            return wrap("list_of_spare", list);
        });
        backend.route("public/api-update-issue-list", call -> {
            JsonObject issue = visible(backend, call, call.num("issue_id"));
            int status = call.num("status");
            if (status != 1 && status != 2) {
                throw new Backend.Refusal(400, "Choose Pending or Finished");
            }
            JsonArray spares = call.body.has("spare") && call.body.get("spare").isJsonArray()
                    ? call.body.getAsJsonArray("spare") : new JsonArray();
            for (JsonElement item : spares) {
                if (find(backend, "spares", "spare_id", num(item.getAsJsonObject(), "spare_id")) == null) {
                    throw new Backend.Refusal(400, "Unknown spare");
                }
            }
            for (JsonElement item : spares) {
                JsonObject used = new JsonObject();
                used.add("issue_id", issue.get("issue_id"));
                used.add("spare_id", item.getAsJsonObject().get("spare_id"));
                used.add("quantity", item.getAsJsonObject().get("quantity"));
                used.addProperty("engineer_id", call.userId());
                backend.table("issue_spares").add(used);
            }
            issue.addProperty("status", status);
            issue.addProperty("fixed_date", date(call.str("fixed_date")));
            issue.addProperty("issue_description", call.str("issue_description"));
            issue.addProperty("mk16", call.str("mk16"));
            return Backend.message("Issue updated");
        });
        backend.route("public/api-engineer-list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject issue : Backend.rows(backend.table("issues"))) {
                if (num(issue, "engineer_id") == call.userId() && num(issue, "assign_status") == 0) {
                    list.add(approvalRow(backend, issue));
                }
            }
            return wrap("approve_list", list);
        });
        backend.route("public/approve-status-update", call -> {
            JsonObject issue = find(backend, "issues", "issue_id", call.num("issue_id"));
            if (issue == null || num(issue, "engineer_id") != call.userId()) {
                throw new Backend.Refusal(404, "No such job assigned to you");
            }
            int status = call.num("assign_status");
            String reason = call.str("rej_reason");
            if (status != 1 && (status != 2 || reason == null || reason.trim().isEmpty())) {
                throw new Backend.Refusal(400, "Accept, or reject with a reason");
            }
            issue.addProperty("assign_status", status);
            issue.addProperty("rej_reason", status == 2 ? reason : null);
            JsonObject reply = approvalRow(backend, issue);
            reply.addProperty("message", status == 1 ? "Accepted" : "Rejected");
            return reply;
        });
    }

    private static Object issueList(Backend backend, Backend.Call call, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonObject issue : mine(backend, call, filter)) {
            JsonObject row = new JsonObject();
            row.add("issue_id", issue.get("issue_id"));
            row.addProperty("type", TYPES[num(issue, "type")]);
            row.add("assign_status", issue.get("assign_status"));
            row.add("fixed_status", issue.get("status"));
            row.addProperty("status", status(issue));
            row.add("customer_name", find(backend, "customers", "customer_id", num(issue, "customer_id")).get("customer_name"));
            row.add("product_name", find(backend, "products", "product_id", num(issue, "product_id")).get("product_name"));
            row.add("notification_no", issue.get("notification_no"));
            row.add("serial_no", issue.get("serial_no"));
            row.add("preengineer_id", issue.get("engineer_id"));
            row.add("first_name", backend.user(num(issue, "engineer_id")).get("first_name"));
            row.add("assigner_name", backend.user(num(issue, "assigner")).get("employee_name"));
            row.add("preassign", issue.get("assign_date"));
            list.add(row);
        }
        return wrap("issue_list", list);
    }

    private static JsonObject statusRow(Backend backend, JsonObject issue) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"issue_id", "product_id", "customer_id", "engineer_id", "serial_no", "description",
                "address", "contact", "issue_date", "assign_date", "comp_date", "type", "attachment"}) {
            row.add(key, issue.get(key));
        }
        row.add("product_name", find(backend, "products", "product_id", num(issue, "product_id")).get("product_name"));
        row.add("customer_name", find(backend, "customers", "customer_id", num(issue, "customer_id")).get("customer_name"));
        row.add("first_name", backend.user(num(issue, "engineer_id")).get("first_name"));
        row.addProperty("type_id", TYPES[num(issue, "type")]);
        return row;
    }

    private static JsonObject approvalRow(Backend backend, JsonObject issue) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"issue_id", "serial_no", "address", "contact", "description", "issue_date",
                "assign_status", "rej_reason"}) {
            row.add(key, issue.get(key));
        }
        row.add("notification_number", issue.get("notification_no"));
        row.add("product_name", find(backend, "products", "product_id", num(issue, "product_id")).get("product_name"));
        row.add("customer_name", find(backend, "customers", "customer_id", num(issue, "customer_id")).get("customer_name"));
        return row;
    }

    private static String status(JsonObject issue) {
        if (num(issue, "assign_status") == 2) {
            return "Rejected";
        }
        if (num(issue, "status") > 0) {
            return num(issue, "status") == 2 ? "Finished" : "Pending";
        }
        return num(issue, "assign_status") == 1 ? "Accepted" : "Assigned";
    }

    /** The caller's issues (assigned to or raised by them) that pass the filter. */
    private static List<JsonObject> mine(Backend backend, Backend.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject issue : Backend.rows(backend.table("issues"))) {
            if ((num(issue, "engineer_id") == call.userId() || num(issue, "assigner") == call.userId()) && filter.test(issue)) {
                list.add(issue);
            }
        }
        return list;
    }

    private static JsonObject visible(Backend backend, Backend.Call call, int issueId) {
        JsonObject issue = find(backend, "issues", "issue_id", issueId);
        if (issue == null || mine(backend, call, row -> row == issue).isEmpty()) {
            throw new Backend.Refusal(404, "No such issue");
        }
        return issue;
    }

    private static Object upload(Backend backend, JsonObject issue, Backend.Call call) {
        for (Backend.Part part : call.files.values()) {
            issue.addProperty("attachment", backend.store("public/uploads/issue/" + num(issue, "issue_id") + "/", part));
        }
        return Backend.message(call.files.isEmpty() ? "No files to upload" : "File Uploaded Successfully");
    }

    /** The customer named in the complaint (the app sends the name as customer_id), added when new. */
    private static JsonObject customer(Backend backend, Backend.Call call) {
        for (JsonObject customer : Backend.rows(backend.table("customers"))) {
            if (customer.get("customer_name").getAsString().equalsIgnoreCase(call.str("customer_id").trim())) {
                return customer;
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", backend.nextId("customers", "customer_id"));
        customer.addProperty("customer_name", call.str("customer_id").trim());
        customer.addProperty("contact_number", call.str("contact"));
        customer.addProperty("address", call.str("address"));
        customer.addProperty("email", call.str("email"));
        backend.table("customers").add(customer);
        return customer;
    }

    private static JsonObject find(Backend backend, String table, String key, int id) {
        for (JsonObject row : Backend.rows(backend.table(table))) {
            if (num(row, key) == id) {
                return row;
            }
        }
        return null;
    }

    private static int num(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The app's "dd-MM-yyyy" as the stored "yyyy-MM-dd"; other text is kept as sent. */
    private static String date(String text) {
        return text != null && text.matches("\\d{2}-\\d{2}-\\d{4}")
                ? text.substring(6) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2) : text;
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add(key, list);
        return reply;
    }
}
