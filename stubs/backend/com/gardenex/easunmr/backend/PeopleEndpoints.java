/*
 * Backend replacement (see Backend.java): my attendance and its spreadsheet report, change
 * password, my users and their attendance, statistics, and the profile with its picture.
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class PeopleEndpoints {

    static void register(Backend backend) {
        backend.route("public/api-list-my-attendance", call -> monthView(backend, call.user, call.str("month_selected")));
        backend.route("public/api-list-my-user-attendance", call -> {
            JsonObject user = backend.user(call.num("employee_id"));
            if (user == null || user.get("manager_id").getAsInt() != call.userId()) {
                throw new Backend.Refusal(403, "Not one of your users");
            }
            return monthView(backend, user, call.str("month_selected"));
        });
        backend.route("public/api-download-list-attendance", call -> {
            String month = call.str("month_selected").substring(0, 7);
            List<List<String>> rows = new ArrayList<>();
            rows.add(List.of("Attendance of " + call.user.get("employee_name").getAsString(), month));
            rows.add(List.of("Date", "Start Time", "End Time"));
            for (JsonObject day : attendance(backend, call.userId(), month)) {
                rows.add(List.of(day.get("date").getAsString(), time(day.get("s_timestamp")), time(day.get("e_timestamp"))));
            }
            return new Backend.FileReply(xlsx(rows), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        });
        backend.route("public/api-change-password", call -> {
            String newPassword = call.str("new_password");
            if (newPassword == null || newPassword.trim().isEmpty()) {
                return Backend.message("Please enter the new password");
            }
            if (!call.user.get("password").getAsString().equals(call.str("old_password"))) {
                return Backend.message("Old password doesn't match");
            }
            call.user.addProperty("password", newPassword);
            return Backend.message("Password changed successfully");
        });
        backend.route("public/api-my-employees", call -> {
            JsonArray users = new JsonArray();
            for (JsonObject user : Backend.rows(backend.table("users"))) {
                if (user.get("manager_id").getAsInt() == call.userId()) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"employee_id", "employee_name", "town_name", "designation", "mobile_no", "imei"}) {
                        row.add(key, user.get(key));
                    }
                    users.add(row);
                }
            }
            return users;
        });
        backend.route("public/api-overall-statistics", call -> statistics(backend, call));
        backend.route("public/api-user-details", call -> details(call.user));
        backend.route("public/api-edit-profile", call -> {
            for (String key : new String[]{"employee_name", "mobile_no", "town_name"}) {
                if (call.str(key) != null) {
                    call.user.addProperty(key, call.str(key));
                }
            }
            return details(call.user);
        });
        backend.route("public/api-image-upload", call -> {
            Backend.Part image = call.files.get("image");
            String name = backend.store("public/images/user_images/", image);
            backend.files.put("easunmr_new/public/uploads/user_images/" + name, image.bytes);
            call.user.addProperty("profile_image", name);
            JsonObject reply = Backend.message("Profile picture updated");
            reply.addProperty("image", name);
            return reply;
        });
    }

    /** A user's details and their attendance days of the month of monthSelected (yyyy-MM-dd). */
    private static JsonObject monthView(Backend backend, JsonObject user, String monthSelected) {
        JsonArray days = new JsonArray();
        for (JsonObject day : attendance(backend, user.get("employee_id").getAsInt(), monthSelected.substring(0, 7))) {
            JsonObject row = day.deepCopy();
            row.add("employee_name", user.get("employee_name"));
            row.add("first_name", user.get("first_name"));
            days.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("user_details", details(user));
        reply.add("attendance_data", days);
        return reply;
    }

    /** An employee's attendance rows of a month (yyyy-MM), by date. */
    private static List<JsonObject> attendance(Backend backend, int employeeId, String month) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject row : Backend.rows(backend.table("attendance"))) {
            if (row.get("employee_id").getAsInt() == employeeId && row.get("date").getAsString().startsWith(month)) {
                days.add(row);
            }
        }
        days.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        return days;
    }

    private static JsonObject details(JsonObject user) {
        JsonObject details = new JsonObject();
        for (String key : new String[]{"employee_name", "mobile_no", "town_name", "imei", "profile_image"}) {
            details.add(key, user.get(key));
        }
        return details;
    }

    /** Days of each month of the year grouped in weeks (Monday first), the caller's profile, today's users. */
    private static JsonObject statistics(Backend backend, Backend.Call call) {
        Map<String, Set<Integer>> present = new HashMap<>();
        String lastSign = null;
        for (JsonObject row : Backend.rows(backend.table("attendance"))) {
            String date = row.get("date").getAsString();
            present.computeIfAbsent(date, d -> new HashSet<>()).add(row.get("employee_id").getAsInt());
            if (row.get("employee_id").getAsInt() == call.userId() && (lastSign == null || date.compareTo(lastSign) > 0)) {
                lastSign = date;
            }
        }
        int total = backend.table("users").size();
        JsonArray months = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            JsonArray weeks = new JsonArray();
            JsonArray week = null;
            for (LocalDate day = LocalDate.of(call.num("year"), month, 1); day.getMonthValue() == month; day = day.plusDays(1)) {
                if (week == null || day.getDayOfWeek() == DayOfWeek.MONDAY) {
                    week = new JsonArray();
                    weeks.add(week);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("count", present.getOrDefault(day.toString(), Set.of()).size());
                entry.addProperty("date_present", day.toString());
                entry.addProperty("day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
                entry.addProperty("total_click", total);
                week.add(entry);
            }
            JsonObject statistics = new JsonObject();
            statistics.add("weekends", weeks);
            months.add(statistics);
        }
        JsonObject reply = new JsonObject();
        reply.add("statistics", months);
        for (String key : new String[]{"employee_name", "mobile_no", "town_name", "profile_image"}) {
            reply.add(key, call.user.get(key));
        }
        reply.addProperty("last_sign_date", lastSign);
        reply.addProperty("active_users", present.getOrDefault(LocalDate.now().toString(), Set.of()).size());
        reply.addProperty("total_users", total);
        return reply;
    }

    private static String time(JsonElement timestamp) {
        return timestamp == null || timestamp.isJsonNull() ? "" : timestamp.getAsString().substring(11);
    }

    /** A one-sheet .xlsx workbook (Office Open XML) holding the rows as text cells. */
    static byte[] xlsx(List<List<String>> rows) throws IOException {
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (List<String> row : rows) {
            sheet.append("<row>");
            for (String cell : row) {
                sheet.append("<c t=\"inlineStr\"><is><t>")
                        .append(cell.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
        String type = "application/vnd.openxmlformats-officedocument.spreadsheetml.";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"" + type + "sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"" + type + "worksheet+xml\"/></Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rel + "officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
            put(zip, "xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\""
                    + rel.substring(0, rel.length() - 1) + "\"><sheets><sheet name=\"Attendance\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
            put(zip, "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rel + "worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            put(zip, "xl/worksheets/sheet1.xml", sheet.toString());
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String xml) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
