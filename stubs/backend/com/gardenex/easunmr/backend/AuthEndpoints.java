/*
 * Backend replacement (see Backend.java): login, the FCM token update and the reference data
 * download.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class AuthEndpoints {

    static void register(Backend backend) {
        for (JsonObject user : Backend.rows(backend.table("users"))) {
            String image = user.get("profile_image").getAsString();
            if (!image.isEmpty()) {
                byte[] picture = VideosEndpoints.thumbnail(user.get("employee_id").getAsInt());
                backend.files.put("public/images/user_images/" + image, picture);
                backend.files.put("easunmr_new/public/uploads/user_images/" + image, picture);
            }
        }
        backend.openRoute("public/api-logins", call -> {
            for (JsonElement row : backend.table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (user.get("username").getAsString().equals(call.str("username"))
                        && user.get("password").getAsString().equals(call.str("password"))) {
                    String token = UUID.randomUUID().toString();
                    backend.tokens.put(token, user);
                    user.addProperty("fcm_token", call.str("fcm_token"));
                    return session(user, token);
                }
            }
            return Backend.message("Invalid user name or password");
        });
        backend.route("public/api-update-fcm-token", call -> {
            call.user.addProperty("fcm_token", call.str("fcm_token"));
            return session(call.user, call.headers.get("token"));
        });
        backend.route("public/api-all-datas", call -> {
            JsonArray employees = new JsonArray();
            for (JsonElement row : backend.table("users")) {
                JsonObject user = row.getAsJsonObject();
                JsonObject employee = new JsonObject();
                employee.add("employee_id", user.get("employee_id"));
                employee.add("employee_name", user.get("employee_name"));
                employee.add("designation", user.get("designation"));
                employees.add(employee);
            }
            JsonObject reply = new JsonObject();
            reply.add("all_states", backend.table("states"));
            reply.add("product_list", backend.table("products"));
            reply.add("all_employees", employees);
            return reply;
        });
    }

    private static JsonObject session(JsonObject user, String token) {
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.add("employee_id", user.get("employee_id"));
        reply.add("employee_name", user.get("employee_name"));
        reply.add("designation", user.get("designation"));
        reply.add("profile_image", user.get("profile_image"));
        return reply;
    }
}
