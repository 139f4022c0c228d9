/*
 * Backend replacement (see Backend.java): attendance (start and end of work, one row per user and
 * day in "attendance") and GPS points (one row per point in "gps_points").
 * attendance rows: employee_id, date (yyyy-MM-dd), s_timestamp, e_timestamp ("yyyy-MM-dd HH:mm:ss",
 * the phone's time), s_latitude, s_longitude, s_battery, e_latitude, e_longitude, e_battery.
 * gps_points rows: employee_id, date, time, latitude, longitude, battery.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class AttendanceEndpoints {

    static void register(Backend backend) {
        backend.route("public/api-attendance-status", call -> {
            JsonObject row = day(backend, call.userId(), LocalDate.now().toString());
            JsonObject reply = new JsonObject();
            reply.add("profile", call.user.get("profile_image"));
            reply.add("work_details", row != null ? row : idle(call.userId()));
            return reply;
        });
        backend.route("public/api-start-attendance", call -> {
            String time = call.str("mobile_time");
            JsonObject row = day(backend, call.userId(), time.substring(0, 10));
            if (row == null) {
                row = idle(call.userId());
                row.addProperty("date", time.substring(0, 10));
                backend.table("attendance").add(row);
            }
            mark(row, "s_", call, time);
            return Backend.message("Work started");
        });
        backend.route("public/api-end-attendance", call -> {
            String time = call.str("mobile_time");
            JsonObject row = day(backend, call.userId(), time.substring(0, 10));
            if (row == null) {
                throw new Backend.Refusal(400, "Work not started today");
            }
            mark(row, "e_", call, time);
            return Backend.message("Work ended");
        });
        backend.route("public/api-geo-update", call -> {
            backend.table("gps_points").add(point(call.userId(), call.body));
            return Backend.message("Location updated");
        });
        backend.route("public/api-all-gps", call -> {
            for (JsonElement item : call.json.getAsJsonArray()) {
                backend.table("gps_points").add(point(call.userId(), item.getAsJsonObject()));
            }
            return Backend.message(call.json.getAsJsonArray().size() + " locations updated");
        });
    }

    private static JsonObject day(Backend backend, int employeeId, String date) {
        for (JsonObject row : Backend.rows(backend.table("attendance"))) {
            if (row.get("employee_id").getAsInt() == employeeId && row.get("date").getAsString().equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject idle(int employeeId) {
        JsonObject row = new JsonObject();
        row.addProperty("employee_id", employeeId);
        return row;
    }

    private static void mark(JsonObject row, String prefix, Backend.Call call, String time) {
        JsonObject geo = call.body.getAsJsonObject("geo_location");
        row.addProperty(prefix + "timestamp", time);
        row.add(prefix + "latitude", geo.get("latitude"));
        row.add(prefix + "longitude", geo.get("longitude"));
        row.add(prefix + "battery", call.body.get("battery"));
    }

    private static JsonObject point(int employeeId, JsonObject sent) {
        JsonObject row = new JsonObject();
        row.addProperty("employee_id", employeeId);
        for (String key : new String[]{"date", "time", "latitude", "longitude", "battery"}) {
            row.add(key, sent.get(key));
        }
        return row;
    }
}
