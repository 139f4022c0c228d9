/*
 * Backend replacement (see Backend.java): the video list, editing a video's title and thumbnail,
 * and the monthly tour plans.
 * videos rows: video_id, video_title, thumbnail, video_file, employee_id (the uploader). Files are
 * served at THUMBS + thumbnail and VIDEOS + video_file; the seeded ones are generated at start.
 * tour_plans rows: tour_id, employee_id, month (yyyy-MM), days (the posted ActualTour list).
 */
package com.gardenex.easunmr.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class VideosEndpoints {

    static final String VIDEOS = "easunmr_new/public/uploads/videos/";
    static final String THUMBS = VIDEOS + "thumbnails/";

    static void register(Backend backend) {
        for (JsonObject video : Backend.rows(backend.table("videos"))) {
            backend.files.put(THUMBS + video.get("thumbnail").getAsString(), thumbnail(video.get("video_id").getAsInt()));
            backend.files.put(VIDEOS + video.get("video_file").getAsString(),
                    ("video " + video.get("video_id").getAsInt()).getBytes(StandardCharsets.UTF_8));
        }
        backend.route("public/api-video-list", call -> {
            JsonObject reply = new JsonObject();
            reply.add("videos_list", backend.table("videos"));
            return reply;
        });
        backend.route("public/api-video-information", call -> {
            Backend.Part image = call.files.get("image");
            JsonObject video = own(backend, call, image != null ? Integer.parseInt(call.headers.get("videoid")) : call.num("video_id"));
            if (image != null) {
                video.addProperty("thumbnail", backend.store(THUMBS, image));
                return Backend.message("Thumbnail Updated");
            }
            String title = call.str("video_title");
            if (title == null || title.trim().isEmpty()) {
                throw new Backend.Refusal(400, "Please Enter Title!");
            }
            video.addProperty("video_title", title.trim());
            return Backend.message("Video Information Updated");
        });
        backend.route("public/tourprogram", call -> {
            String month = null;
            for (JsonElement day : call.json.getAsJsonArray()) {
                JsonElement town = day.getAsJsonObject().get("town_name");
                if (town == null || town.isJsonNull() || town.getAsString().trim().isEmpty()) {
                    throw new Backend.Refusal(400, "Please fill the town name");
                }
                month = day.getAsJsonObject().get("date_selected").getAsString().substring(0, 7);
            }
            JsonObject plan = null;
            for (JsonObject row : Backend.rows(backend.table("tour_plans"))) {
                if (row.get("employee_id").getAsInt() == call.userId() && row.get("month").getAsString().equals(month)) {
                    plan = row;
                }
            }
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("tour_id", backend.nextId("tour_plans", "tour_id"));
                plan.addProperty("employee_id", call.userId());
                plan.addProperty("month", month);
                backend.table("tour_plans").add(plan);
            }
            plan.add("days", call.json);
            JsonObject reply = new JsonObject();
            reply.add("tour_id", plan.get("tour_id"));
            return reply;
        });
    }

    /** The caller's own video with that id; another user's video is refused. */
    private static JsonObject own(Backend backend, Backend.Call call, int videoId) {
        for (JsonObject video : Backend.rows(backend.table("videos"))) {
            if (video.get("video_id").getAsInt() == videoId) {
                if (video.get("employee_id").getAsInt() != call.userId()) {
                    throw new Backend.Refusal(403, "Only the uploader can edit this video");
                }
                return video;
            }
        }
        throw new Backend.Refusal(404, "No such video");
    }

    /** A small PNG of its own colour, for seeded pictures. */
    static byte[] thumbnail(int videoId) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(videoId / 7f, 0.6f, 0.9f)));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
