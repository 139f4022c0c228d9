/*
 * Backend replacement (see Backend.java): leave requests, their review by the requester's manager,
 * and the leave and work calendars.
 * leaves rows: id, employee_id, from_date, to_date (yyyy-MM-dd), reason, status (1 initiated,
 * 2 accepted, 3 rejected), action_done_by (employee_id of the reviewer, null until reviewed).
 * Work days come from the "attendance" rows (employee_id, date, s_timestamp, e_timestamp).
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class LeaveEndpoints {

    private static final String[] STATUS = {"", "Initiated", "Accepted", "Rejected"};

    static void register(Backend backend) {
        backend.route("public/api-insert-leave-request", call -> {
            LocalDate from = appDate(call.str("request_date"));
            LocalDate to = appDate(call.str("end_date"));
            if (call.str("reason") == null || call.str("reason").trim().isEmpty()) {
                throw new Backend.Refusal(400, "Please Enter Reason");
            }
            if (to.isBefore(from)) {
                throw new Backend.Refusal(400, "To date is before from date");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", backend.nextId("leaves", "id"));
            row.addProperty("employee_id", call.userId());
            row.addProperty("from_date", from.toString());
            row.addProperty("to_date", to.toString());
            row.addProperty("reason", call.str("reason"));
            row.addProperty("status", 1);
            row.add("action_done_by", null);
            backend.table("leaves").add(row);
            return Backend.message("Leave request sent");
        });
        backend.route("public/api-leave-list", call ->
                page(backend, call, leave -> leave.get("employee_id").getAsInt() == call.userId()));
        backend.route("public/api-action-leave-list", call ->
                page(backend, call, leave -> !leave.get("action_done_by").isJsonNull()
                        && leave.get("action_done_by").getAsInt() == call.userId()));
        backend.route("public/api-leave-requested", call -> {
            String from = call.str("from_date");
            String to = call.str("to_date");
            JsonArray list = new JsonArray();
            for (JsonObject leave : leaves(backend, leave -> leave.get("status").getAsInt() == 1
                    && isManager(backend, call.userId(), leave.get("employee_id").getAsInt())
                    && leave.get("from_date").getAsString().compareTo(to) <= 0
                    && leave.get("to_date").getAsString().compareTo(from) >= 0)) {
                list.add(row(backend, leave));
            }
            JsonObject reply = new JsonObject();
            reply.add("leave_list", list);
            return reply;
        });
        backend.route("public/api-update-leave", call -> {
            int status = call.num("status");
            List<JsonObject> found = leaves(backend, leave -> leave.get("id").getAsInt() == call.num("leave_request_id"));
            if (found.isEmpty() || !isManager(backend, call.userId(), found.get(0).get("employee_id").getAsInt())) {
                throw new Backend.Refusal(404, "No such leave request");
            }
            if (found.get(0).get("status").getAsInt() != 1 || (status != 2 && status != 3)) {
                throw new Backend.Refusal(400, "Leave request already reviewed");
            }
            found.get(0).addProperty("status", status);
            found.get(0).addProperty("action_done_by", call.userId());
            return Backend.message("Leave " + STATUS[status].toLowerCase());
        });
        backend.route("public/api-calendar", call -> calendar(backend, call.userId()));
        backend.route("public/api-workcalendar", call -> work(backend, call.userId()));
        backend.route("public/api-engineerlist", call -> {
            JsonArray engineers = new JsonArray();
            for (JsonObject user : Backend.rows(backend.table("users"))) {
                if (user.get("manager_id").getAsInt() == call.userId()) {
                    JsonObject engineer = new JsonObject();
                    engineer.add("id", user.get("employee_id"));
                    engineer.add("employee_name", user.get("employee_name"));
                    engineers.add(engineer);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("engineer", engineers);
            return reply;
        });
        backend.route("public/api-calendarengineer", call -> calendar(backend, engineer(backend, call)));
        backend.route("public/api-workcalendarengineer", call -> work(backend, engineer(backend, call)));
    }

    /** The app sends the date button's text, "d-M-yyyy" (e.g. 05-03-2024 or 5-3-2024). */
    private static LocalDate appDate(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text, DateTimeFormatter.ofPattern("d-M-yyyy"));
        } catch (DateTimeParseException e) {
            throw new Backend.Refusal(400, "Invalid date: " + text);
        }
    }

    private static boolean isManager(Backend backend, int managerId, int employeeId) {
        JsonObject user = backend.user(employeeId);
        return user != null && user.get("manager_id").getAsInt() == managerId;
    }

    /** The emp_id of the call, which must report to the caller. */
    private static int engineer(Backend backend, Backend.Call call) {
        if (!isManager(backend, call.userId(), call.num("emp_id"))) {
            throw new Backend.Refusal(404, "No such engineer");
        }
        return call.num("emp_id");
    }

    /** The leaves that match, newest request first. */
    private static List<JsonObject> leaves(Backend backend, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject leave : Backend.rows(backend.table("leaves"))) {
            if (filter.test(leave)) {
                list.add(leave);
            }
        }
        list.sort(Comparator.comparing((JsonObject leave) -> leave.get("id").getAsInt()).reversed());
        return list;
    }

    private static JsonObject page(Backend backend, Backend.Call call, Predicate<JsonObject> filter) {
        List<JsonObject> all = leaves(backend, filter);
        int page = Math.max(1, call.num("page_no"));
        int limit = call.num("limit") > 0 ? call.num("limit") : 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(row(backend, all.get(i)));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page_no", page);
        pagination.addProperty("next_page", page * limit < all.size() ? page + 1 : null);
        JsonObject reply = new JsonObject();
        reply.add("leave_list", list);
        reply.add("pagination", pagination);
        return reply;
    }

    private static JsonObject row(Backend backend, JsonObject leave) {
        JsonObject row = new JsonObject();
        row.add("leave_request_id", leave.get("id"));
        row.add("employee_name", backend.user(leave.get("employee_id").getAsInt()).get("employee_name"));
        row.add("leave_date", leave.get("from_date"));
        row.add("to_date", leave.get("to_date"));
        row.add("reason", leave.get("reason"));
        row.addProperty("leave_status", STATUS[leave.get("status").getAsInt()]);
        JsonObject actor = leave.get("action_done_by").isJsonNull() ? null : backend.user(leave.get("action_done_by").getAsInt());
        row.add("first_name", actor == null ? null : actor.get("first_name"));
        row.add("action_done_by", actor == null ? null : actor.get("employee_name"));
        return row;
    }

    /** One entry per day of each leave that is not rejected. */
    private static JsonObject calendar(Backend backend, int employeeId) {
        JsonArray days = new JsonArray();
        for (JsonObject leave : leaves(backend, leave -> leave.get("employee_id").getAsInt() == employeeId
                && leave.get("status").getAsInt() != 3)) {
            LocalDate to = LocalDate.parse(leave.get("to_date").getAsString());
            for (LocalDate day = LocalDate.parse(leave.get("from_date").getAsString()); !day.isAfter(to); day = day.plusDays(1)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", day.toString());
                entry.add("reason", leave.get("reason"));
                entry.add("leave_status", leave.get("status"));
                days.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("calendar", days);
        return reply;
    }

    /** One entry per attendance day, described by its start and end time. */
    private static JsonObject work(Backend backend, int employeeId) {
        JsonArray days = new JsonArray();
        for (JsonObject row : Backend.rows(backend.table("attendance"))) {
            if (row.get("employee_id").getAsInt() == employeeId) {
                JsonObject entry = new JsonObject();
                entry.add("date", row.get("date"));
                entry.addProperty("description", "Worked " + time(row.get("s_timestamp")) + " - " + time(row.get("e_timestamp")));
                days.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("work_data", days);
        return reply;
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" timestamp; "" when there is none yet. */
    private static String time(JsonElement timestamp) {
        return timestamp == null || timestamp.isJsonNull() ? "" : timestamp.getAsString().substring(11, 16);
    }
}
