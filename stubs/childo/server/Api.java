// Stand-in for the app's backend: the in-memory state and the reply of every apis/ endpoint.
package childo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.Year;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/** Callers hold this object's lock. */
final class Api {

    /** One request: form fields (an absent one is null), the session's userNo and an uploaded file. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        String session, user, newSession, fileName;
        byte[] file;

        String s(String k) { return f.get(k); }

        String v(String k) { return f.getOrDefault(k, ""); }
    }

    /** An error reply: status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final class Child { String childNo, userNo, childBirth, childGender; int childAge; }

    static final class Post {
        String postNo, userNo, contents, pic1, pic2, pic3, addressBig, addressSmall, childAge, childGender, date;
        int isDelete, viewCount;
        final List<String> tags = new ArrayList<>();
        final Set<String> likes = new HashSet<>();
    }

    static final class Comment {
        String commentNo, postNo, magazineNo, parentNo, userNo, contents, date;
        int isDelete;
        final Set<String> likes = new HashSet<>();
    }

    static final class Rating { int ratingNo; String classNo, userNo, score, contents, date, img1, img2, img3; }

    static final class Push { String pushNo, toUserNo, fromUserNo, contents, caseCode, postNo, magazineNo, imageUrl, time; }

    static final String[] USER = {"userNo", "userName", "userMail", "userPassword", "userPhoneNumber",
            "userAddressSi", "userAddressGu", "userProfilePic"};
    static final String DENIED = "권한이 없습니다.";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    /** A member without children counts as expecting: the app's convention is birth year 2200, gender "2". */
    static final Child NONE = new Child();

    static {
        NONE.childNo = "";
        NONE.childAge = 2200;
        NONE.childBirth = "0101";
        NONE.childGender = "2";
    }

    final String base;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Map<String, String>> members = new LinkedHashMap<>();
    final Map<String, Child> children = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Rating> ratings = new ArrayList<>();
    final List<Push> pushes = new ArrayList<>();
    final Map<String, Set<String>> wishes = new HashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> magazines = new LinkedHashMap<>();
    final List<String> tags = new ArrayList<>();
    final JsonArray banners, bigRegions = new JsonArray();
    final Map<String, JsonArray> smallRegions = new HashMap<>();
    final Map<String, String> regionNames = new HashMap<>();
    final JsonObject appInfo;
    int seq;

    Api(String base, Path seedFile) throws IOException {
        this.base = base;
        String text = Files.readString(seedFile, StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("classes")) classes.put(str(e, "classNo"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("magazines")) magazines.put(str(e, "magazineNo"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("tags")) tags.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            String bigNo = str(e, "bigNo");
            bigRegions.add(o("bigNo", bigNo, "name", str(e, "name")));
            regionNames.put(bigNo, str(e, "name"));
            JsonArray small = new JsonArray();
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray("small")) {
                String smallNo = bigNo.replace("BN", "SN") + String.format("%02d", small.size() + 1);
                small.add(o("smallNo", smallNo, "bigNo", bigNo, "smallName", n.getAsString()));
                regionNames.put(smallNo, n.getAsString());
            }
            smallRegions.put(bigNo, small);
        }
        banners = seed.getAsJsonArray("banners");
        appInfo = seed.getAsJsonObject("appInfo");
        // The seed's pictures on this server get a plain coloured picture each.
        Matcher m = Pattern.compile(Pattern.quote(base + "uploads/") + "([\\w.-]+)").matcher(text);
        while (m.find()) files.computeIfAbsent(m.group(1), Api::picture);
    }

    JsonObject call(String path, Req r) {
        r.user = sessions.get(r.session);
        switch (path) {
            case "member/getUserCount": {
                JsonArray result = new JsonArray();
                for (String[] k : new String[][]{{"userName", "countName"}, {"userPhoneNumber", "countPhoneNo"}, {"userMail", "countMail"}}) {
                    String v = r.v(k[0]);
                    JsonArray group = new JsonArray();
                    group.add(o(k[1], v.isEmpty() ? 0 : members.values().stream().filter(m -> v.equals(m.get(k[0]))).count()));
                    result.add(group);
                }
                return o("result", result);
            }
            case "member/checkKakaoUser": {
                Map<String, String> m = kakaoMember(r);
                JsonObject row = new JsonObject();
                for (String k : USER) row.addProperty(k, m == null ? "" : m.get(k));
                row.addProperty("childNo", m == null ? "" : mainChild(m.get("userNo")).childNo);
                return o("members", row);
            }
            case "member/addMember": {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("userNo", id("UN", 11));
                for (String k : USER) m.putIfAbsent(k, r.v(k));
                m.put("kakaoUserId", r.v("kakaoUserId"));
                m.put("mainChildNo", "");
                m.put("androidToken", "");
                members.put(m.get("userNo"), m);
                openSession(r, m);
                return o("userNo", m.get("userNo"));
            }
            case "member/login": {
                String mail = r.v("userMail");
                return openSession(r, members.values().stream().filter(m -> !mail.isEmpty() && mail.equals(m.get("userMail"))
                        && m.get("userPassword").equals(r.v("userPassword"))).findFirst().orElse(null));
            }
            case "member/loginKakaoUser":
                return openSession(r, kakaoMember(r));
            case "member/getUserInfo": {
                Map<String, String> m = members.get(r.v("userNo"));
                String phone = r.v("userPhoneNumber");
                if (m == null && !phone.isEmpty()) {
                    m = members.values().stream().filter(x -> phone.equals(x.get("userPhoneNumber"))).findFirst().orElse(null);
                }
                return userInfo(found(m, "회원"));
            }
            case "member/updateUserInfo": {
                // The password reset is sent by a guest with the password alone.
                boolean passwordOnly = !r.v("userPassword").isEmpty() && Stream.of("childNo", "userName", "userMail",
                        "userAddressSi", "userAddressGu", "userPhoneNumber", "userProfilePic", "childGender", "childAge")
                        .allMatch(k -> r.v(k).isEmpty());
                Map<String, String> m = passwordOnly ? found(members.get(r.v("userNo")), "회원") : me(r);
                for (String k : USER) if (!k.equals("userNo") && !r.v(k).isEmpty()) m.put(k, r.v(k));
                Child c = children.get(r.v("childNo"));
                if (c != null && c.userNo.equals(m.get("userNo"))) m.put("mainChildNo", c.childNo);
                return userInfo(m);
            }
            case "member/addChild": {
                Map<String, String> m = me(r);
                Child c = new Child();
                c.childNo = id("CN", 8);
                c.userNo = m.get("userNo");
                c.childAge = Integer.parseInt(r.v("childAge"));
                c.childBirth = r.v("childBirth");
                c.childGender = r.v("childGender");
                children.put(c.childNo, c);
                if (!children.containsKey(m.get("mainChildNo"))) m.put("mainChildNo", c.childNo);
                return o("childNo", c.childNo);
            }
            case "member/updateChild": {
                Map<String, String> m = me(r);
                Child c = child(r, m);
                if (!r.v("childAge").isEmpty()) c.childAge = Integer.parseInt(r.v("childAge"));
                if (!r.v("childBirth").isEmpty()) c.childBirth = r.v("childBirth");
                if (!r.v("childGender").isEmpty()) c.childGender = r.v("childGender");
                return childList(m.get("userNo"));
            }
            case "member/deleteChild": {
                Map<String, String> m = me(r);
                children.remove(child(r, m).childNo);
                return childList(m.get("userNo"));
            }
            case "member/getChildList":
                return childList(r.v("userNo"));
            case "sendSms":
                System.out.println("[sms] to " + r.v("userPhoneNumber") + ": " + r.v("password"));
                return o("member", o("userNo", "", "userName", ""));
            case "uploadImage": {
                if (r.file == null) throw new Fail(400, "파일이 없습니다.");
                int dot = r.fileName.lastIndexOf('.');
                String name = "img" + (++seq) + "_" + UUID.randomUUID().toString().substring(0, 8) + (dot < 0 ? "" : r.fileName.substring(dot));
                files.put(name, r.file);
                return o("file_path", base + "uploads/" + name);
            }
            case "community/getPostList": {
                String user = r.v("userNo"), keyword = r.v("keyword"), tag = r.v("tag"), big = place(r.v("addressBig"));
                List<String> small = Stream.of("addressSmall1", "addressSmall2", "addressSmall3").map(k -> place(r.v(k)))
                        .filter(s -> !s.isEmpty()).collect(Collectors.toList());
                Integer min = number(r.v("childMinAge")), max = number(r.v("childMaxAge"));
                boolean mine = "TRUE".equalsIgnoreCase(r.v("isMyPost"));
                List<Post> list = new ArrayList<>(posts.values());
                Collections.reverse(list);
                return o("postList", list.stream().filter(p -> (!mine || p.userNo.equals(user))
                        && (keyword.isEmpty() || p.contents.contains(keyword) || tagNames(p).contains(keyword))
                        && (tag.isEmpty() || p.tags.contains(tagNo(tag)))
                        && (big.isEmpty() || big.equals(p.addressBig))
                        && (small.isEmpty() || small.contains(p.addressSmall))
                        && (min == null && max == null || number(p.childAge) != null
                            && (min == null || number(p.childAge) >= min) && (max == null || number(p.childAge) <= max)))
                        .map(p -> postRow(p, user)).collect(toArray()));
            }
            case "community/getPostDetail": {
                Post p = post(r);
                p.viewCount++;
                JsonObject row = postRow(p, r.v("userNo"));
                row.addProperty("postTitle", "");
                row.addProperty("youtubeUrl", "");
                row.addProperty("viewCount", p.viewCount);
                row.addProperty("isDelete", p.isDelete);
                row.addProperty("userAddressSi", memberValue(p.userNo, "userAddressSi"));
                row.addProperty("userAddressGu", memberValue(p.userNo, "userAddressGu"));
                return o("post", row, "tags", p.tags.stream().map(t -> o("tagName", tagName(t), "tagNo", t)).collect(toArray()));
            }
            case "community/addPost": {
                Map<String, String> m = me(r);
                Child c = mainChild(m.get("userNo"));
                Post p = new Post();
                p.postNo = id("P", 6);
                p.userNo = m.get("userNo");
                p.date = now();
                p.contents = r.v("postContents");
                p.pic1 = r.v("postPic1");
                p.pic2 = r.v("postPic2");
                p.pic3 = r.v("postPic3");
                p.addressBig = r.v("addressBig");
                p.addressSmall = r.v("addressSmall");
                p.childAge = r.v("childAge").isEmpty() ? String.valueOf(age(c)) : r.v("childAge");
                p.childGender = c.childGender;
                posts.put(p.postNo, p);
                return o("postNo", p.postNo);
            }
            case "community/updatePost": {
                Post p = ownPost(r);
                if (r.s("postContents") != null) p.contents = r.v("postContents");
                if (r.s("postPic1") != null) p.pic1 = r.v("postPic1");
                if (r.s("postPic2") != null) p.pic2 = r.v("postPic2");
                if (r.s("postPic3") != null) p.pic3 = r.v("postPic3");
                return o("postNo", p.postNo);
            }
            case "community/deletePost":
                ownPost(r).isDelete = 1;
                return o("postList", new JsonArray());
            case "community/addPostCategory": {
                Post p = ownPost(r);
                String t = found(tagNo(r.v("tagNo")), "태그");
                if (!p.tags.contains(t)) p.tags.add(t);
                p.tags.sort(Comparator.comparingInt(Integer::parseInt)); // read back in tag order, however the calls arrive
                return o("commentList", new JsonArray());
            }
            case "community/deleteAllPostCategry":
                ownPost(r).tags.clear();
                return o("commentList", new JsonArray());
            case "community/getPostCategory": {
                JsonArray list = new JsonArray();
                for (String t : tags) list.add(o("tagName", t, "tagNo", String.valueOf(list.size() + 1)));
                return o("tagList", list);
            }
            case "community/getPostCommentCount": {
                String user = r.v("userNo");
                Child c = mainChild(user);
                JsonArray result = new JsonArray();
                result.add(o("postCount", String.valueOf(posts.values().stream().filter(p -> p.userNo.equals(user) && p.isDelete == 0).count()),
                        "commentCount", String.valueOf(comments.values().stream().filter(x -> x.userNo.equals(user) && x.isDelete == 0).count()),
                        "userName", memberValue(user, "userName"), "userAddressSi", memberValue(user, "userAddressSi"),
                        "userAddressGu", memberValue(user, "userAddressGu"), "childAge", String.valueOf(age(c)), "childGender", c.childGender));
                return o("result", result);
            }
            case "community/getMagazineList":
                return o("magazineList", magazines.values().stream().map(JsonObject::deepCopy).collect(toArray()));
            case "etc/getCommentList": {
                String user = r.v("userNo"), postNo = r.v("postNo"), magazineNo = r.v("magazineNo");
                boolean mine = "TRUE".equalsIgnoreCase(r.v("isMyComment"));
                // isMyComment without a post or magazine: all of that member's comments on posts.
                return o("commentList", comments.values().stream().filter(c -> (!mine || c.userNo.equals(user))
                        && (postNo.isEmpty() && magazineNo.isEmpty() ? mine && !c.postNo.isEmpty()
                            : c.postNo.equals(postNo) && c.magazineNo.equals(magazineNo)))
                        .map(c -> commentRow(c, user)).collect(toArray()));
            }
            case "etc/insertComment": {
                Map<String, String> m = me(r);
                Comment c = new Comment();
                c.commentNo = id("C", 6);
                c.userNo = m.get("userNo");
                c.contents = r.v("commentContents");
                c.postNo = r.v("postNo");
                c.magazineNo = r.v("magazineNo");
                c.parentNo = r.v("commentParentNo");
                c.date = now();
                if (c.postNo.isEmpty()) found(magazines.get(c.magazineNo), "매거진");
                else found(posts.get(c.postNo), "게시글");
                if (!c.parentNo.isEmpty()) found(comments.get(c.parentNo), "댓글");
                comments.put(c.commentNo, c);
                if (!c.postNo.isEmpty()) push(posts.get(c.postNo), m, "COMMENT", "님이 회원님의 게시글에 댓글을 남겼습니다.");
                else if (!c.parentNo.isEmpty()) push(comments.get(c.parentNo).userNo, m, "COMMENT",
                        "님이 회원님의 매거진 댓글에 답글을 남겼습니다.", "", c.magazineNo, str(magazines.get(c.magazineNo), "imageUrl"));
                return o("commentList", Stream.of(commentRow(c, c.userNo)).collect(toArray()));
            }
            case "etc/deleteComment": {
                Map<String, String> m = me(r);
                Comment c = comment(r);
                owner(c.userNo, m);
                c.isDelete = 1;
                return o("postList", new JsonArray());
            }
            case "etc/addLike":
            case "etc/deleteLike": {
                Map<String, String> m = me(r);
                boolean add = path.equals("etc/addLike");
                Set<String> likes = r.v("postNo").isEmpty() ? comment(r).likes : post(r).likes;
                if (add && likes.add(m.get("userNo")) && !r.v("postNo").isEmpty()) {
                    push(post(r), m, "LIKE", "님이 회원님의 게시글을 좋아합니다.");
                }
                if (!add) likes.remove(m.get("userNo"));
                return o("commentList", new JsonArray());
            }
            case "/etc/getBigLocation": // ApiService writes apis//etc/getBigLocation
                return o("locationBigList", bigRegions.deepCopy());
            case "etc/getSmallLocation":
                return o("locationSmallList", smallRegions.getOrDefault(r.v("bigNo"), new JsonArray()).deepCopy());
            case "etc/getMainBanner": {
                JsonArray list = banners.deepCopy();
                // A test's own banner that leads to one of its posts (the seed has no posts).
                if (System.getProperty("childo.bannerPostNo") != null) {
                    JsonObject b = list.get(0).getAsJsonObject().deepCopy();
                    b.addProperty("cardNo", "9");
                    b.addProperty("picUrl", base + "uploads/banner_2.png");
                    b.addProperty("postNo", System.getProperty("childo.bannerPostNo"));
                    list.add(b);
                }
                return o("mobileScreenItems", list);
            }
            case "etc/getAppInfo": {
                JsonObject info = appInfo.deepCopy();
                for (String[] p : new String[][]{{"childo.appStatus", "androidAppStatus"}, {"childo.appVersion", "androidAppVer"},
                        {"childo.appMessage", "androidAppMessage"}}) {
                    if (System.getProperty(p[0]) != null) info.addProperty(p[1], System.getProperty(p[0]));
                }
                return o("result", info);
            }
            case "etc/getPushList": {
                me(r);
                List<Push> list = new ArrayList<>(pushes);
                Collections.reverse(list);
                return o("pushMessageList", list.stream().filter(p -> p.toUserNo.equals(r.v("userNo"))).map(p -> o(
                        "pushNo", p.pushNo, "userNo", p.fromUserNo, "userProfilePic", memberValue(p.fromUserNo, "userProfilePic"),
                        "pushTitle", p.caseCode.equals("LIKE") ? "좋아요" : "댓글", "pushContents", p.contents, "pushTime", p.time,
                        "screenType", p.postNo.isEmpty() ? "MAGAZINE" : "BOARD", "pushCaseCode", p.caseCode,
                        "postNo", p.postNo.isEmpty() ? JsonNull.INSTANCE : p.postNo, // a push names only its post or its magazine
                        "magazineNo", p.magazineNo.isEmpty() ? JsonNull.INSTANCE : p.magazineNo, "imageUrl", p.imageUrl))
                        .collect(toArray()));
            }
            case "etc/agreeSocialNotice":
            case "etc/disagreeSocialNotice":
                found(members.get(r.v("userNo")), "회원").put("androidToken", r.v("android_token"));
                return new JsonObject();
            case "class/getClassList": {
                String category = r.v("categoryName");
                Comparator<JsonObject> order = "TRUE".equalsIgnoreCase(r.v("isHotSorting"))
                        ? Comparator.<JsonObject>comparingLong(c -> -classRatings(str(c, "classNo")).count())
                            .thenComparingLong(c -> -wishes.values().stream().filter(w -> w.contains(str(c, "classNo"))).count())
                        : Comparator.<JsonObject, String>comparing(c -> str(c, "classNo")).reversed();
                return o("sqlResult", classes.values().stream().filter(c -> Stream.of(str(c, "categoryNames").split(",")).anyMatch(n -> n.contains(category)))
                        .sorted(order).map(this::classRow).collect(toArray()));
            }
            case "class/getClassDetail": {
                JsonObject row = classRow(found(classes.get(r.v("classNo")), "클래스"));
                row.addProperty("wishYn", wishes.getOrDefault(r.v("userNo"), Set.of()).contains(r.v("classNo")) ? 1 : 0);
                return o("classDetailResult", Stream.of(row).collect(toArray()));
            }
            case "class/getRatingList": {
                String classNo = r.v("classNo"), user = r.v("userNo");
                boolean mine = "TRUE".equalsIgnoreCase(r.v("isMyReview"));
                List<Rating> list = new ArrayList<>(ratings);
                Collections.reverse(list);
                return o("ratingResult", list.stream().filter(x -> (!mine || x.userNo.equals(user))
                        && (classNo.isEmpty() ? mine : x.classNo.equals(classNo))).map(this::ratingRow).collect(toArray()));
            }
            case "class/addRating": {
                Map<String, String> m = me(r);
                Rating x = new Rating();
                x.ratingNo = ratings.size() + 1;
                x.classNo = str(found(classes.get(r.v("classNo")), "클래스"), "classNo");
                x.userNo = m.get("userNo");
                x.score = String.valueOf(Float.parseFloat(r.v("ratingScore")));
                x.contents = r.v("ratingContents");
                x.date = now();
                x.img1 = r.v("imageUrl1");
                x.img2 = r.v("imageUrl2");
                x.img3 = r.v("imageUrl3");
                ratings.add(x);
                return o("ratingResult", Stream.of(ratingRow(x)).collect(toArray()));
            }
            case "class/getWishListClassList":
                return o("classList", wishes.getOrDefault(r.v("userNo"), Set.of()).stream().map(classes::get)
                        .map(this::classRow).collect(toArray()));
            case "class/addWishListClass": {
                Map<String, String> m = me(r);
                found(classes.get(r.v("classNo")), "클래스");
                wishes.computeIfAbsent(m.get("userNo"), k -> new LinkedHashSet<>()).add(r.v("classNo"));
                return o("sqlResult", new JsonArray());
            }
            case "class/deleteWishListClass":
                wishes.getOrDefault(me(r).get("userNo"), new HashSet<>()).remove(r.v("classNo"));
                return o("sqlResult", new JsonArray());
            default:
                throw new Fail(404, "없는 요청입니다: " + path);
        }
    }

    /** The magazine's article as a small page, or null for an unknown number. */
    String page(String magazineNo) {
        JsonObject m = magazines.get(magazineNo);
        if (m == null) return null;
        m.addProperty("viewCount", m.get("viewCount").getAsInt() + 1);
        StringBuilder body = new StringBuilder();
        for (String p : str(m, "magazineContents").split("\n")) body.append("<p>").append(html(p)).append("</p>\n");
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>%1$s</title></head>\n"
                + "<body><img src=\"%2$s\" style=\"width:100%%\" alt=\"\">\n<h1>%1$s</h1>\n<h3>%3$s</h3>\n%4$s</body></html>\n")
                .formatted(html(str(m, "magazineTitle")), html(str(m, "imageUrl")), html(str(m, "magazineSubTitle")), body);
    }

    private Map<String, String> me(Req r) {
        Map<String, String> m = members.get(r.v("userNo"));
        if (m == null || !m.get("userNo").equals(r.user)) throw new Fail(403, DENIED);
        return m;
    }

    private static void owner(String userNo, Map<String, String> m) {
        if (!userNo.equals(m.get("userNo"))) throw new Fail(403, DENIED);
    }

    private static <T> T found(T value, String what) {
        if (value == null) throw new Fail(404, what + " 정보가 없습니다.");
        return value;
    }

    private JsonObject openSession(Req r, Map<String, String> m) {
        if (m == null) throw new Fail(401, "아이디/비밀번호가 맞지않습니다.");
        r.newSession = UUID.randomUUID().toString().replace("-", "");
        sessions.put(r.newSession, m.get("userNo"));
        return o("member", o("userNo", m.get("userNo"), "userName", m.get("userName")));
    }

    private Map<String, String> kakaoMember(Req r) {
        String id = r.v("kakaoUserId");
        return id.isEmpty() ? null : members.values().stream().filter(m -> id.equals(m.get("kakaoUserId"))).findFirst().orElse(null);
    }

    private JsonObject userInfo(Map<String, String> m) {
        JsonObject row = new JsonObject();
        for (String k : USER) row.addProperty(k, m.get(k));
        Child c = mainChild(m.get("userNo"));
        row.addProperty("childNo", c.childNo);
        row.addProperty("childAge", c.childAge + 1); // the readers take year - childAge + 2 as the age
        return o("userinfo", Stream.of(row).collect(toArray()));
    }

    private Child mainChild(String userNo) {
        Map<String, String> m = members.get(userNo);
        if (m == null) return NONE;
        Child c = children.get(m.get("mainChildNo"));
        return c != null ? c : children.values().stream().filter(x -> x.userNo.equals(userNo)).findFirst().orElse(NONE);
    }

    private Child child(Req r, Map<String, String> m) {
        Child c = found(children.get(r.v("childNo")), "아이");
        owner(c.userNo, m);
        return c;
    }

    private JsonObject childList(String userNo) {
        return o("childs", children.values().stream().filter(c -> c.userNo.equals(userNo)).map(c -> o("childNo", c.childNo,
                "userNo", c.userNo, "childAge", c.childAge, "childGender", c.childGender, "childBirth", c.childBirth,
                "childLike1", "", "childLike2", "", "childLike3", "", "childLike4", "")).collect(toArray()));
    }

    /** Korean age: 1 in the birth year; 0 or less for an expected baby. */
    private static int age(Child c) {
        return Year.now(ZoneOffset.UTC).getValue() - c.childAge + 1;
    }

    private String memberValue(String userNo, String key) {
        Map<String, String> m = members.get(userNo);
        return m == null ? "" : m.get(key);
    }

    /** "서울 마포구 / 3살 공주님", the line under a name. */
    private String describe(String userNo) {
        Child c = mainChild(userNo);
        String gender = c.childGender.equals("0") ? " 공주님" : c.childGender.equals("1") ? " 왕자님" : "";
        return memberValue(userNo, "userAddressSi") + " " + memberValue(userNo, "userAddressGu") + " / "
                + (age(c) <= 0 || c.childGender.equals("2") ? "출산예정" : age(c) + "살" + gender);
    }

    private Post post(Req r) {
        return found(posts.get(r.v("postNo")), "게시글");
    }

    private Post ownPost(Req r) {
        Map<String, String> m = me(r);
        Post p = post(r);
        owner(p.userNo, m);
        return p;
    }

    private Comment comment(Req r) {
        return found(comments.get(r.v("commentNo")), "댓글");
    }

    private void push(Post p, Map<String, String> from, String caseCode, String text) {
        push(p.userNo, from, caseCode, text, p.postNo, "", p.pic1);
    }

    /** A push to a member about another member's act; none about one's own. */
    private void push(String toUserNo, Map<String, String> from, String caseCode, String text, String postNo,
                      String magazineNo, String imageUrl) {
        if (toUserNo.equals(from.get("userNo"))) return;
        Push x = new Push();
        x.pushNo = id("PS", 6);
        x.toUserNo = toUserNo;
        x.fromUserNo = from.get("userNo");
        x.contents = from.get("userName") + text;
        x.caseCode = caseCode;
        x.postNo = postNo;
        x.magazineNo = magazineNo;
        x.imageUrl = imageUrl;
        x.time = now();
        pushes.add(x);
    }

    private JsonObject postRow(Post p, String viewer) {
        String likes = String.valueOf(p.likes.size());
        return o("postNo", p.postNo, "postContents", p.contents, "postDate", p.date, "userNo", p.userNo,
                "userName", memberValue(p.userNo, "userName"), "userProfilePic", memberValue(p.userNo, "userProfilePic"),
                "addressBig", p.addressBig, "addressSmall", p.addressSmall, "childAge", p.childAge, "childGender", p.childGender,
                "tagNames", tagNames(p), "tagNos", String.join(",", p.tags), "postPic1", p.pic1, "postPic2", p.pic2,
                "postPic3", p.pic3, "likeYn", p.likes.contains(viewer) ? "1" : "0", "likeCnt", likes, "likeCount", likes,
                "commentCount", String.valueOf(comments.values().stream().filter(c -> c.postNo.equals(p.postNo) && c.isDelete == 0).count()),
                "isDelete", String.valueOf(p.isDelete));
    }

    private JsonObject commentRow(Comment c, String viewer) {
        return o("commentNo", c.commentNo, "postNo", c.postNo, "magazineNo", c.magazineNo, "classNo", "",
                "commentDate", c.date, "commentContents", c.contents, "commentType", c.postNo.isEmpty() ? "MAGAZINE" : "POST",
                "commentParentNo", c.parentNo, "userName", memberValue(c.userNo, "userName"), "userDescription", describe(c.userNo),
                "userProfilePic", memberValue(c.userNo, "userProfilePic"), "userNo", c.userNo, "isDelete", String.valueOf(c.isDelete),
                "likeCnt", String.valueOf(c.likes.size()), "likeYn", c.likes.contains(viewer) ? "1" : "0");
    }

    private String tagName(String tagNo) {
        return tags.get(Integer.parseInt(tagNo) - 1);
    }

    private String tagNames(Post p) {
        return p.tags.stream().map(this::tagName).collect(Collectors.joining(","));
    }

    /** A tag's number from its number or its name ('#' ignored); null when there is none. */
    private String tagNo(String v) {
        String t = v.replace("#", "");
        for (int i = 0; i < tags.size(); i++) if (t.equals(String.valueOf(i + 1)) || t.equals(tags.get(i))) return String.valueOf(i + 1);
        return null;
    }

    /** A region's name from its code (BN.., SN..) or its name. */
    private String place(String v) {
        return regionNames.getOrDefault(v, v);
    }

    private Stream<Rating> classRatings(String classNo) {
        return ratings.stream().filter(x -> x.classNo.equals(classNo));
    }

    private JsonObject classRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        double avg = classRatings(str(c, "classNo")).mapToDouble(x -> Double.parseDouble(x.score)).average().orElse(0);
        row.addProperty("ratingAvg", Math.round(avg * 10) / 10.0);
        row.addProperty("ratingUserCount", classRatings(str(c, "classNo")).count());
        return row;
    }

    private JsonObject ratingRow(Rating x) {
        Child c = mainChild(x.userNo);
        return o("ratingNo", x.ratingNo, "classNo", x.classNo, "userNo", x.userNo, "applyNo", "", "ratingScore", x.score,
                "ratingContents", x.contents, "ratingDate", x.date, "imageUrl1", x.img1, "imageUrl2", x.img2, "imageUrl3", x.img3,
                "isDelete", "0", "userName", memberValue(x.userNo, "userName"), "userProfilePic", memberValue(x.userNo, "userProfilePic"),
                "userAddressSi", memberValue(x.userNo, "userAddressSi"), "userAddressGu", memberValue(x.userNo, "userAddressGu"),
                "childAge", String.valueOf(c.childAge), "childGender", c.childGender);
    }

    private String id(String prefix, int digits) {
        return prefix + String.format("%0" + digits + "d", ++seq);
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    private static Integer number(String v) {
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 255) / 255f, 0.3f, 0.95f));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static Collector<JsonElement, JsonArray, JsonArray> toArray() {
        return Collector.of(JsonArray::new, JsonArray::add, (a, b) -> { a.addAll(b); return a; });
    }

    /** A JSON object from key, value pairs: strings (null as ""), numbers, JSON values. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) j.addProperty((String) kv[i], (Number) v);
            else j.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return j;
    }
}
