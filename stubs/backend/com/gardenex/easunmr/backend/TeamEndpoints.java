/*
 * Backend replacement (see Backend.java): overall attendance for a date, one person's day of GPS
 * points, tracking triggers and their history, active users and everyone's latest position,
 * computed from the "attendance", "gps_points", "users" and "triggers" tables.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class TeamEndpoints {

    static void register(Backend backend) {
        backend.route("public/api-overall-attendance", call -> {
            JsonArray reply = new JsonArray();
            for (JsonObject row : Backend.rows(backend.table("attendance"))) {
                if (row.get("date").getAsString().equals(call.str("date_attendance"))) {
                    JsonObject user = backend.user(row.get("employee_id").getAsInt());
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"employee_id", "s_timestamp", "e_timestamp", "s_latitude", "s_longitude", "e_latitude", "e_longitude"}) {
                        item.add(key, row.get(key));
                    }
                    item.add("employee_name", user.get("employee_name"));
                    item.add("first_name", user.get("first_name"));
                    String lastSeen = later(later(null, row.get("s_timestamp")), row.get("e_timestamp"));
                    List<JsonObject> day = points(backend, user.get("employee_id").getAsInt(), row.get("date").getAsString());
                    if (!day.isEmpty()) {
                        lastSeen = later(lastSeen, stamp(day.get(day.size() - 1)));
                    }
                    item.addProperty("last_seen", lastSeen);
                    reply.add(item);
                }
            }
            return reply;
        });
        backend.route("public/api-user-day-locations", call -> {
            JsonArray reply = new JsonArray();
            int id = call.num("employee_id") == 0 ? call.userId() : call.num("employee_id");
            for (JsonObject point : points(backend, id, call.str("date"))) {
                JsonObject log = new JsonObject();
                log.add("latitude", point.get("latitude"));
                log.add("longitude", point.get("longitude"));
                log.add("time", point.get("time"));
                reply.add(log);
            }
            return reply;
        });
        backend.route("public/api-trigger-track", call -> {
            JsonObject user = backend.user(call.num("employee_id"));
            if (user == null) {
                return Backend.message("Unknown employee");
            }
            JsonObject trigger = new JsonObject();
            trigger.addProperty("employee_trigger_id", backend.nextId("triggers", "employee_trigger_id"));
            trigger.addProperty("trigger_by", call.userId());
            trigger.add("trigger_to", user.get("employee_id"));
            trigger.addProperty("status", 0);
            trigger.addProperty("gps_status", 0);
            trigger.addProperty("date_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            backend.table("triggers").add(trigger);
            JsonObject reply = Backend.message("Tracking request sent to " + user.get("employee_name").getAsString());
            JsonElement device = user.get("fcm_token");
            reply.addProperty("fcm_response", device == null || device.isJsonNull() ? "no device registered" : "queued");
            return reply;
        });
        backend.route("public/api-trigger-list", call -> {
            JsonArray reply = new JsonArray();
            JsonArray triggers = backend.table("triggers");
            for (int i = triggers.size() - 1; i >= 0; i--) {
                if (triggers.get(i).getAsJsonObject().get("trigger_to").getAsInt() == call.num("employee_id")) {
                    reply.add(triggers.get(i));
                }
            }
            return reply;
        });
        backend.route("public/api-active-users", call -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : Backend.rows(backend.table("users"))) {
                if (user.get("manager_id").getAsInt() == call.userId()) {
                    List<JsonObject> today = points(backend, user.get("employee_id").getAsInt(), LocalDate.now().toString());
                    JsonObject active = new JsonObject();
                    active.add("employee_name", user.get("employee_name"));
                    active.addProperty("gps_track", today.isEmpty() ? null : stamp(today.get(today.size() - 1)));
                    active.addProperty("profile_image", user.get("profile_image").isJsonNull() ? "" : user.get("profile_image").getAsString());
                    users.add(active);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("active_users", users);
            return reply;
        });
        backend.route("public/api-recent-geo-locations", call -> {
            JsonArray reply = new JsonArray();
            for (JsonObject user : Backend.rows(backend.table("users"))) {
                List<JsonObject> all = points(backend, user.get("employee_id").getAsInt(), null);
                if (!all.isEmpty()) {
                    JsonObject last = all.get(all.size() - 1);
                    JsonObject log = new JsonObject();
                    log.add("employee_id", user.get("employee_id"));
                    log.add("employee_name", user.get("employee_name"));
                    for (String key : new String[]{"latitude", "longitude", "date", "time"}) {
                        log.add(key, last.get(key));
                    }
                    reply.add(log);
                }
            }
            return reply;
        });
    }

    /** The employee's GPS points of one date (of every date if null), oldest first. */
    private static List<JsonObject> points(Backend backend, int employeeId, String date) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject point : Backend.rows(backend.table("gps_points"))) {
            if (point.get("employee_id").getAsInt() == employeeId && (date == null || point.get("date").getAsString().equals(date))) {
                points.add(point);
            }
        }
        points.sort((a, b) -> stamp(a).compareTo(stamp(b)));
        return points;
    }

    /** A point's "yyyy-MM-dd HH:mm:ss" time. */
    private static String stamp(JsonObject point) {
        return point.get("date").getAsString() + " " + point.get("time").getAsString();
    }

    private static String later(String current, JsonElement time) {
        return time == null || time.isJsonNull() ? current : later(current, time.getAsString());
    }

    private static String later(String current, String time) {
        return current == null || time.compareTo(current) > 0 ? time : current;
    }
}
