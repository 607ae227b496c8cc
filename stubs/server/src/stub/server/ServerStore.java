// Stand-in for the campus server (test side): the in-memory state it answers from (schools, users, sessions, verification codes, app releases).
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows. Each answer is computed from what is kept here and the request.
 */
public class ServerStore {

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, School> schools = new LinkedHashMap<Long, School>();
    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private final Map<String, Captcha> captchas = new LinkedHashMap<String, Captcha>();
    private final Map<Integer, Release> releases = new LinkedHashMap<Integer, Release>();
    private final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    private long nextUserId = 10001;
    private long nextFileId = 1;

    public static class School {
        public final long customId;
        public final String name;
        /** The school's settings that reach its users' login reply (LoginUserResult field names). */
        public final JSONObject settings = new JSONObject(true);
        /** The users who opened the school's page (SCHOOL_DETAILS). */
        public final java.util.Set<Long> visitors = java.util.Collections.synchronizedSet(new java.util.HashSet<Long>());

        School(long customId, String name) {
            this.customId = customId;
            this.name = name;
        }

        /** Sets one school setting (e.g. "stuCircleShow", true); answers the school for the next one. */
        public School set(String key, Object value) {
            settings.put(key, value);
            return this;
        }
    }

    public static class User {
        public final long id;
        public volatile long customId;
        public volatile String mobile;
        public volatile String password;
        public volatile String token;
        public volatile String nickname;
        public volatile String name;
        /** Avatar and home-page cover: URLs of files the user uploaded, or null. */
        public volatile String customPicPath;
        public volatile String userCoverPic;
        /** As the profile sends it; null until set. */
        public volatile String sex;
        /** The users this user blocked in the circle (SHIELD_USER), listed in the settings' blocked list. */
        public final java.util.Set<Long> shieldedUsers = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());

        User(long id, long customId, String mobile, String password) {
            this.id = id;
            this.customId = customId;
            this.mobile = mobile;
            this.password = password;
            this.nickname = "用户" + mobile.substring(mobile.length() - 4);
            this.name = "";
        }
    }

    public static class Session {
        public final String id;
        /** The 3DES key handed out with the session (24 characters). */
        public final String key;
        /** The RSA public key the client sent in the exchange. */
        public final String clientPublicKey;
        /** The user logged in on this session, null until a login succeeds. */
        public volatile Long userId;

        Session(String id, String key, String clientPublicKey) {
            this.id = id;
            this.key = key;
            this.clientPublicKey = clientPublicKey;
        }
    }

    public static class Captcha {
        public final String mobile;
        public final String code;
        /** "sms" or "voice", as the client asked. */
        public final String channel;
        public final String action;
        public final long sentAt;

        Captcha(String mobile, String code, String channel, String action, long sentAt) {
            this.mobile = mobile;
            this.code = code;
            this.channel = channel;
            this.action = action;
            this.sentAt = sentAt;
        }
    }

    /** A file uploaded to the stand-in (fileUpload.action and the areas' multipart requests), served back at its path. */
    public static class StoredFile {
        public final String path;
        public final String name;
        public final byte[] content;

        StoredFile(String path, String name, byte[] content) {
            this.path = path;
            this.name = name;
            this.content = content;
        }
    }

    /** An app release offered by checkVersion. */
    public static class Release {
        public final int appType;
        public final int versionCode;
        public final String versionName;
        public final String description;
        public final boolean mustUpdate;
        public final byte[] apk;

        Release(int appType, int versionCode, String versionName, String description, boolean mustUpdate, byte[] apk) {
            this.appType = appType;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.description = description;
            this.mustUpdate = mustUpdate;
            this.apk = apk;
        }

        public String downloadPath() {
            return "download/belvaza-" + versionName + ".apk";
        }
    }

    // ---- schools and users

    public synchronized School addSchool(long customId, String name) {
        School school = new School(customId, name);
        schools.put(customId, school);
        return school;
    }

    public synchronized School school(long customId) {
        return schools.get(customId);
    }

    public synchronized User addUser(String mobile, String password, long customId) {
        if (!schools.containsKey(customId)) {
            throw new IllegalArgumentException("no school with customId " + customId);
        }
        if (userByMobile(mobile) != null) {
            throw new IllegalArgumentException("phone already registered: " + mobile);
        }
        User user = new User(nextUserId++, customId, mobile, password);
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<User>(users.values());
    }

    /** Gives the user a fresh token; the previous one stops working. */
    public synchronized String issueToken(User user) {
        user.token = randomString(32);
        return user.token;
    }

    // ---- sessions

    public synchronized Session newSession(String clientPublicKey) {
        String id;
        do {
            id = randomString(32);
        } while (sessions.containsKey(id));
        Session session = new Session(id, randomString(24), clientPublicKey);
        sessions.put(id, session);
        return session;
    }

    public synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<Session>(sessions.values());
    }

    // ---- verification codes

    public synchronized Captcha newCaptcha(String mobile, String channel, String action) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        Captcha captcha = new Captcha(mobile, code.toString(), channel, action, System.currentTimeMillis());
        captchas.put(mobile, captcha);
        return captcha;
    }

    public synchronized Captcha captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** True when code is the last one sent to mobile; a matching code is used up. */
    public synchronized boolean useCaptcha(String mobile, String code) {
        Captcha captcha = captchas.get(mobile);
        if (captcha == null || code == null || !captcha.code.equals(code)) {
            return false;
        }
        captchas.remove(mobile);
        return true;
    }

    // ---- app releases

    public synchronized Release publish(int appType, int versionCode, String versionName, String description, boolean mustUpdate, byte[] apk) {
        Release release = new Release(appType, versionCode, versionName, description, mustUpdate, apk);
        releases.put(appType, release);
        return release;
    }

    public synchronized Release release(int appType) {
        return releases.get(appType);
    }

    public synchronized Release releaseByPath(String path) {
        for (Release release : releases.values()) {
            if (path.endsWith(release.downloadPath())) {
                return release;
            }
        }
        return null;
    }

    // ---- uploaded files

    /** Keeps an uploaded file; it is served at the returned path (relative to the server root). */
    public synchronized StoredFile putFile(String name, byte[] content) {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        StoredFile file = new StoredFile("files/" + (nextFileId++) + "/" + safe, name, content);
        files.put(file.path, file);
        return file;
    }

    public synchronized StoredFile fileByPath(String path) {
        for (StoredFile file : files.values()) {
            if (path.endsWith("/" + file.path)) {
                return file;
            }
        }
        return null;
    }

    // ---- login and registration

    /** Where the schools stand ({latitude, longitude}), for the registration's nearby list. */
    private final Map<Long, double[]> schoolPositions = new LinkedHashMap<Long, double[]>();
    /** Third-party accounts ("type:unionid") and the user each is linked to. */
    private final Map<String, Long> thirdAccounts = new LinkedHashMap<String, Long>();
    /** CAS tickets the CAS page handed out and the account (a user's mobile) each stands for. */
    private final Map<String, String> casTickets = new LinkedHashMap<String, String>();

    public synchronized void placeSchool(long customId, double latitude, double longitude) {
        schoolPositions.put(customId, new double[] {latitude, longitude});
    }

    /** The schools with a position within radius metres of the point, nearest first, with their distances. */
    public synchronized List<Map.Entry<School, Long>> schoolsNear(double latitude, double longitude, double radius) {
        List<Map.Entry<School, Long>> near = new ArrayList<Map.Entry<School, Long>>();
        for (Map.Entry<Long, double[]> place : schoolPositions.entrySet()) {
            double[] p = place.getValue();
            double dLat = Math.toRadians(p[0] - latitude);
            double dLng = Math.toRadians(p[1] - longitude);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                    * Math.cos(Math.toRadians(p[0])) * Math.pow(Math.sin(dLng / 2), 2);
            long metres = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            if (metres <= radius && schools.containsKey(place.getKey())) {
                near.add(new java.util.AbstractMap.SimpleEntry<School, Long>(schools.get(place.getKey()), metres));
            }
        }
        near.sort(Map.Entry.comparingByValue());
        return near;
    }

    public synchronized List<School> schools() {
        return new ArrayList<School>(schools.values());
    }

    public synchronized User thirdAccountUser(String type, String unionid) {
        Long id = thirdAccounts.get(type + ":" + unionid);
        return id == null ? null : users.get(id);
    }

    /** The unionid of the user's account of that type, or null. */
    public synchronized String thirdAccountOf(User user, String type) {
        for (Map.Entry<String, Long> account : thirdAccounts.entrySet()) {
            if (account.getValue() == user.id && account.getKey().startsWith(type + ":")) {
                return account.getKey().substring(type.length() + 1);
            }
        }
        return null;
    }

    /** Links the account to the user, in place of any account of that type the user had. */
    public synchronized void linkThirdAccount(String type, String unionid, User user) {
        String old = thirdAccountOf(user, type);
        if (old != null) {
            thirdAccounts.remove(type + ":" + old);
        }
        thirdAccounts.put(type + ":" + unionid, user.id);
    }

    public synchronized String issueCasTicket(String account) {
        String ticket = "ST-" + randomString(24);
        casTickets.put(ticket, account);
        return ticket;
    }

    /** The account the ticket stands for; a ticket is good once. */
    public synchronized String useCasTicket(String ticket) {
        return ticket == null ? null : casTickets.remove(ticket);
    }

    // ---- home (index and home tab)

    private final Map<Long, Home> homes = new LinkedHashMap<Long, Home>();

    /** A school's home tab: its sub-app grid, banners, choice feed, splash photos and notice dialog. */
    public static class Home {
        public final List<SubApp> subApps = new ArrayList<SubApp>();
        public final List<JSONObject> banners = new ArrayList<JSONObject>();
        public final List<Long> choices = new ArrayList<Long>();
        /** The people under the grid (TalentInfo: name, url). */
        public final List<JSONObject> talents = new ArrayList<JSONObject>();
        public final List<JSONObject> splashPhotos = new ArrayList<JSONObject>();
        /** The notice HOME_DIALOG shows once per id, or null. */
        public volatile JSONObject dialog;
        /** "userId:appId" of each SUB_APP_CLICK_LOG, oldest first. */
        public final List<String> clicks = new ArrayList<String>();
        private final ServerStore store;

        Home(ServerStore store) {
            this.store = store;
        }

        /** Adds a grid entry of SubApp type (1 screen class, 2/4 app, 3/7/8/12 web page, 9/10 data URI). */
        public synchronized SubApp addSubApp(String name, String type, String path) {
            SubApp app = new SubApp(String.valueOf(subApps.size() + 1), name, type, path);
            subApps.add(app);
            return app;
        }

        /** Adds a banner showing picture (bytes served by the stand-in) that opens url. */
        public synchronized void addBanner(byte[] picture, String url) {
            JSONObject banner = new JSONObject(true);
            banner.put("id", String.valueOf(banners.size() + 1));
            banner.put("index", String.valueOf(banners.size()));
            banner.put("picture", store.putFile("banner.png", picture).path);
            banner.put("url", url);
            banners.add(banner);
        }

        /** Adds a person shown under the grid whose page url opens on a tap. */
        public synchronized void addTalent(String name, String url) {
            JSONObject talent = new JSONObject(true);
            talent.put("name", name);
            talent.put("url", url);
            talents.add(talent);
        }

        /** Adds one recommendation to the choice feed (SY017). */
        public synchronized void addChoice(long recommendId) {
            choices.add(recommendId);
        }

        /** Adds a splash photo of SplashscreenPhoto type shown from start to end (milliseconds). */
        public synchronized void addSplashPhoto(int type, long start, long end, byte[] image) {
            JSONObject photo = new JSONObject(true);
            photo.put("id", String.valueOf(splashPhotos.size() + 1));
            photo.put("type", type);
            photo.put("startStamp", start);
            photo.put("endStamp", end);
            photo.put("url", store.putFile("splash.png", image).path);
            splashPhotos.add(photo);
        }

        /** Serves apk at ~/apk/p_<id>.apk, where SubAppLauncher.downloadApp fetches an app not installed. */
        public void serveApk(SubApp app, byte[] apk) {
            String path = "~/apk/p_" + app.id + ".apk";
            synchronized (store) {
                store.files.put(path, new StoredFile(path, app.name + ".apk", apk));
            }
            app.apkSize = apk.length;
        }

        public void setDialog(long id, String title, String content, String url) {
            JSONObject notice = new JSONObject(true);
            notice.put("id", id);
            notice.put("title", title);
            notice.put("content", content);
            notice.put("url", url);
            dialog = notice;
        }
    }

    /** One sub-app of the grid (SubApp fields). */
    public static class SubApp {
        public final String id;
        public final String name;
        public final String type;
        public final String path;
        public volatile String fullClassName;
        /** Shown under a red dot until the user opens the app. */
        public volatile String promoteText;
        /** The size of the apk served for it (type 2/4), 0 without one. */
        public volatile long apkSize;

        SubApp(String id, String name, String type, String path) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.path = path;
        }
    }

    public synchronized Home home(long customId) {
        Home home = homes.get(customId);
        if (home == null) {
            home = new Home(this);
            homes.put(customId, home);
        }
        return home;
    }

    // ---- classmates' circle

    private final Map<Long, Post> posts = new LinkedHashMap<Long, Post>();
    private final Map<Long, Topic> topics = new LinkedHashMap<Long, Topic>();
    private final List<Report> reports = new ArrayList<Report>();
    private final List<Confession> confessions = new ArrayList<Confession>();
    /** Who follows whom: follower id to the ids of the users followed, in order. */
    private final Map<Long, java.util.Set<Long>> following = new LinkedHashMap<Long, java.util.Set<Long>>();
    /** Schools followed (ATTENTION_SCHOOL_DETAILS): user id to school customIds. */
    private final Map<Long, java.util.Set<Long>> schoolsFollowed = new LinkedHashMap<Long, java.util.Set<Long>>();
    /** Posts a user hid (SHIELD_BBS) and topic cards a user closed. */
    private final Map<Long, java.util.Set<Long>> hiddenPosts = new LinkedHashMap<Long, java.util.Set<Long>>();
    private final Map<Long, java.util.Set<Long>> closedCards = new LinkedHashMap<Long, java.util.Set<Long>>();
    /** SHARE_COUNT: "userId:type" to the number of shares reported. */
    private final Map<String, Integer> shareCounts = new LinkedHashMap<String, Integer>();
    private long nextCircleId = 1;

    /**
     * A circle post (PUBLISH_BBS). seeScope 0 shows it to every school, -1 to the author's school;
     * circleId is the interest circle it was posted in, 0 for the classmates' circle.
     */
    public static class Post {
        public final long id;
        public final long userId;
        public final long customId;
        public final long circleId;
        public final String content;
        public final int seeScope;
        public final long time;
        /** The stored images (paths relative to the server root). */
        public final List<String> photos = new ArrayList<String>();
        public final List<Long> topicIds = new ArrayList<Long>();
        public final List<Comment> comments = java.util.Collections.synchronizedList(new ArrayList<Comment>());
        /** The users who like it, in the order they did. */
        public final java.util.Set<Long> likes = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());
        public volatile int shares;

        Post(long id, long userId, long customId, long circleId, String content, int seeScope, long time) {
            this.id = id;
            this.userId = userId;
            this.customId = customId;
            this.circleId = circleId;
            this.content = content;
            this.seeScope = seeScope;
            this.time = time;
        }
    }

    /** A comment on a post (parentId 0) or a reply to a comment (parentId the comment's id). */
    public static class Comment {
        public final long id;
        public final long postId;
        public final long userId;
        public final long parentId;
        public final long toUserId;
        public final String content;
        /** The stored image's path, or null. */
        public final String photo;
        public final int floor;
        public final long time;

        Comment(long id, long postId, long userId, long parentId, long toUserId, String content, String photo, int floor, long time) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.parentId = parentId;
            this.toUserId = toUserId;
            this.content = content;
            this.photo = photo;
            this.floor = floor;
            this.time = time;
        }
    }

    /** A topic (#title# in a post), with its followers. */
    public static class Topic {
        public final long id;
        public final String title;
        public final String description;
        public final long userId;
        public final long time;
        public final java.util.Set<Long> followers = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());

        Topic(long id, String title, String description, long userId, long time) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.userId = userId;
            this.time = time;
        }
    }

    /** REPORT_BBS: type "bbs" (replyId 0) or "comment". */
    public static class Report {
        public final long userId;
        public final String type;
        public final long shareId;
        public final long replyId;
        public final String description;

        Report(long userId, String type, long shareId, long replyId, String description) {
            this.userId = userId;
            this.type = type;
            this.shareId = shareId;
            this.replyId = replyId;
            this.description = description;
        }
    }

    /** A card on a school's confession wall. */
    public static class Confession {
        public final long id;
        public final long customId;
        public final long userId;
        public final String content;
        public final long time;

        Confession(long id, long customId, long userId, String content, long time) {
            this.id = id;
            this.customId = customId;
            this.userId = userId;
            this.content = content;
            this.time = time;
        }
    }

    public synchronized Post addPost(User author, long circleId, String content, int seeScope, List<String> photos, List<Long> topicIds) {
        Post post = new Post(nextCircleId++, author.id, author.customId, circleId, content, seeScope, System.currentTimeMillis());
        if (photos != null) {
            post.photos.addAll(photos);
        }
        if (topicIds != null) {
            post.topicIds.addAll(topicIds);
        }
        posts.put(post.id, post);
        return post;
    }

    public synchronized Post post(long id) {
        return posts.get(id);
    }

    public synchronized void removePost(long id) {
        posts.remove(id);
    }

    /** Every post, newest first. */
    public synchronized List<Post> posts() {
        List<Post> list = new ArrayList<Post>(posts.values());
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized Comment addComment(Post post, User author, long parentId, long toUserId, String content, String photo) {
        int floor = 0;
        for (Comment comment : post.comments) {
            floor = comment.parentId == 0 ? Math.max(floor, comment.floor) : floor;
        }
        Comment comment = new Comment(nextCircleId++, post.id, author.id, parentId, toUserId, content, photo,
                parentId == 0 ? floor + 1 : 0, System.currentTimeMillis());
        post.comments.add(comment);
        return comment;
    }

    public synchronized Topic addTopic(String title, String description, long userId) {
        Topic topic = new Topic(nextCircleId++, title, description, userId, System.currentTimeMillis());
        topics.put(topic.id, topic);
        return topic;
    }

    public synchronized Topic topic(long id) {
        return topics.get(id);
    }

    public synchronized Topic topicByTitle(String title) {
        for (Topic topic : topics.values()) {
            if (topic.title.equals(title)) {
                return topic;
            }
        }
        return null;
    }

    /** Every topic, newest first. */
    public synchronized List<Topic> topics() {
        List<Topic> list = new ArrayList<Topic>(topics.values());
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized void addReport(Report report) {
        reports.add(report);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<Report>(reports);
    }

    public synchronized Confession addConfession(long customId, long userId, String content) {
        Confession confession = new Confession(nextCircleId++, customId, userId, content, System.currentTimeMillis());
        confessions.add(confession);
        return confession;
    }

    /** A school's confessions, newest first. */
    public synchronized List<Confession> confessions(long customId) {
        List<Confession> list = new ArrayList<Confession>();
        for (Confession confession : confessions) {
            if (confession.customId == customId) {
                list.add(0, confession);
            }
        }
        return list;
    }

    /** The ids in a user's set of the given map (following, schoolsFollowed, hiddenPosts, closedCards). */
    private java.util.Set<Long> set(Map<Long, java.util.Set<Long>> map, long userId) {
        java.util.Set<Long> set = map.get(userId);
        if (set == null) {
            set = new java.util.LinkedHashSet<Long>();
            map.put(userId, set);
        }
        return set;
    }

    /** Makes follower follow (or stop following) user. */
    public synchronized void follow(long followerId, long userId, boolean follow) {
        if (follow) {
            set(following, followerId).add(userId);
        } else {
            set(following, followerId).remove(userId);
        }
    }

    public synchronized List<Long> following(long userId) {
        return new ArrayList<Long>(set(following, userId));
    }

    public synchronized List<Long> followers(long userId) {
        List<Long> list = new ArrayList<Long>();
        for (Map.Entry<Long, java.util.Set<Long>> entry : following.entrySet()) {
            if (entry.getValue().contains(userId)) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    public synchronized java.util.Set<Long> schoolsFollowed(long userId) {
        return set(schoolsFollowed, userId);
    }

    public synchronized java.util.Set<Long> hiddenPosts(long userId) {
        return set(hiddenPosts, userId);
    }

    public synchronized java.util.Set<Long> closedCards(long userId) {
        return set(closedCards, userId);
    }

    /** Counts one share of the type by the user; answers the user's count of that type. */
    public synchronized int addShare(long userId, int type) {
        String key = userId + ":" + type;
        Integer count = shareCounts.get(key);
        shareCounts.put(key, count == null ? 1 : count + 1);
        return shareCounts.get(key);
    }

    public synchronized int shareCount(long userId, int type) {
        Integer count = shareCounts.get(userId + ":" + type);
        return count == null ? 0 : count;
    }

    // ---- interest circles

    private final Map<Long, String> circleTypes = new LinkedHashMap<Long, String>();
    private final Map<Long, Circle> circles = new LinkedHashMap<Long, Circle>();
    private final Map<Long, Mute> mutes = new LinkedHashMap<Long, Mute>();
    private long nextInterestId = 1;

    /**
     * An interest circle of a type: its members in the order they joined (the admins among them),
     * the users whose application waits for an admin, and its pinned posts.
     */
    public static class Circle {
        public final long id;
        public final long typeId;
        public final String name;
        public final String introduce;
        /** Its posts are shown to users outside it (INTEREST_ON_OFF open). */
        public volatile boolean open = true;
        /** Joining waits for an admin's approval (INTEREST_ON_OFF userApply). */
        public volatile boolean userApply;
        /** The stored avatar and cover (paths relative to the server root), or null. */
        public volatile String headImage;
        public volatile String coverImage;
        public final java.util.Set<Long> members = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());
        public final java.util.Set<Long> admins = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());
        public final java.util.Set<Long> applicants = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());
        public final java.util.Set<Long> topPosts = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>());

        Circle(long id, long typeId, String name, String introduce) {
            this.id = id;
            this.typeId = typeId;
            this.name = name;
            this.introduce = introduce;
        }
    }

    /** A member muted in a circle (GAG_USER) until the given time. */
    public static class Mute {
        public final long id;
        public final long circleId;
        public final long userId;
        public final long until;

        Mute(long id, long circleId, long userId, long until) {
            this.id = id;
            this.circleId = circleId;
            this.userId = userId;
            this.until = until;
        }
    }

    public synchronized long addCircleType(String name) {
        circleTypes.put(nextInterestId, name);
        return nextInterestId++;
    }

    public synchronized Map<Long, String> circleTypes() {
        return new LinkedHashMap<Long, String>(circleTypes);
    }

    /** A circle whose first member and admin is admin. */
    public synchronized Circle addCircle(long typeId, String name, String introduce, User admin) {
        Circle circle = new Circle(nextInterestId++, typeId, name, introduce);
        circle.members.add(admin.id);
        circle.admins.add(admin.id);
        circles.put(circle.id, circle);
        return circle;
    }

    public synchronized Circle circle(long id) {
        return circles.get(id);
    }

    public synchronized List<Circle> circles() {
        return new ArrayList<Circle>(circles.values());
    }

    /** Mutes the user in the circle for days, in place of an earlier mute there. */
    public synchronized Mute mute(long circleId, long userId, int days) {
        for (Mute old : mutes(circleId)) {
            if (old.userId == userId) {
                mutes.remove(old.id);
            }
        }
        Mute mute = new Mute(nextInterestId++, circleId, userId, System.currentTimeMillis() + days * 86400000L);
        mutes.put(mute.id, mute);
        return mute;
    }

    /** The circle's mutes still in force. */
    public synchronized List<Mute> mutes(long circleId) {
        List<Mute> list = new ArrayList<Mute>();
        for (Mute mute : mutes.values()) {
            if (mute.circleId == circleId && mute.until > System.currentTimeMillis()) {
                list.add(mute);
            }
        }
        return list;
    }

    public synchronized Mute muteById(long id) {
        return mutes.get(id);
    }

    public synchronized void unmute(long id) {
        mutes.remove(id);
    }

    // ---- messages and notices

    private final List<Notice> notices = new ArrayList<Notice>();
    private long nextNoticeId = 1;

    /**
     * A notice to one user, of kind "school", "ecard", "app" (the messages tab's three lists) or
     * "circle" (a comment, reply or like on the user's circle post or comment). Listing it marks it read.
     */
    public static class Notice {
        public final long id;
        public final long userId;
        public final String kind;
        public final long time = System.currentTimeMillis();
        /** What its list shows (content, appName, url, type, ...); for "circle": type, fromUserId, postId, commentId. */
        public final JSONObject fields;
        public volatile boolean read;

        Notice(long id, long userId, String kind, JSONObject fields) {
            this.id = id;
            this.userId = userId;
            this.kind = kind;
            this.fields = fields;
        }
    }

    private synchronized Notice addNotice(long userId, String kind, JSONObject fields) {
        Notice notice = new Notice(nextNoticeId++, userId, kind, fields);
        notices.add(notice);
        return notice;
    }

    /** A school notice from the school's office name; postId the circle post it opens (0: none). */
    public Notice addSchoolNotice(User user, String name, String content, long postId) {
        return addNotice(user.id, "school", new JSONObject(true).fluentPut("name", name).fluentPut("content", content).fluentPut("postId", postId));
    }

    /** A campus-card notice about the card, of type 1 to 4 (the card notices' filter). */
    public Notice addCardNotice(User user, Card card, int type, String typeName, String content) {
        return addNotice(user.id, "ecard", new JSONObject(true).fluentPut("type", type).fluentPut("typeName", typeName)
                .fluentPut("content", content).fluentPut("cardName", card.name).fluentPut("outid", card.outid));
    }

    /** An app notice; a url makes it open that page. */
    public Notice addAppNotice(User user, String appName, String content, String url) {
        return addNotice(user.id, "app", new JSONObject(true).fluentPut("appName", appName).fluentPut("content", content).fluentPut("url", url));
    }

    /**
     * The community notice to userId of fromUserId's comment (type 0), reply to a comment (1) or
     * like (3) on post; none for one's own.
     */
    public void addCircleNotice(long userId, long fromUserId, int type, long postId, long commentId) {
        if (userId != fromUserId) {
            addNotice(userId, "circle", new JSONObject(true).fluentPut("type", type).fluentPut("fromUserId", fromUserId)
                    .fluentPut("postId", postId).fluentPut("commentId", commentId));
        }
    }

    /** The user's notices of the kind, newest first. */
    public synchronized List<Notice> notices(long userId, String kind) {
        List<Notice> list = new ArrayList<Notice>();
        for (Notice notice : notices) {
            if (notice.userId == userId && notice.kind.equals(kind)) {
                list.add(0, notice);
            }
        }
        return list;
    }

    /** Deletes the user's notice; false when the user has none with that id. */
    public synchronized boolean removeNotice(long userId, long id) {
        for (Notice notice : notices) {
            if (notice.id == id && notice.userId == userId) {
                return notices.remove(notice);
            }
        }
        return false;
    }

    // ---- mine tab and settings

    /** What the mine tab keeps for a user: sign-in score, bound accounts' nicknames, an Alipay contract. */
    public static class MineState {
        public volatile int score;
        /** The day (yyyy-MM-dd) of the last sign-in, or null. */
        public volatile String signedOn;
        /** The nicknames of the third-party accounts bound in the settings, by the login area's type. */
        public final Map<String, String> bindingNames = new LinkedHashMap<String, String>();
        /** The cancel address of an Alipay contract still in force, or null. */
        public volatile String alipayCancelAddress;
    }

    private final Map<Long, MineState> mineStates = new LinkedHashMap<Long, MineState>();
    private final Map<Long, List<JSONObject>> pageMenus = new LinkedHashMap<Long, List<JSONObject>>();
    private final Map<Long, List<JSONObject>> fourSquares = new LinkedHashMap<Long, List<JSONObject>>();
    /** Feedback received: {userId, content}, oldest first. */
    public final List<JSONObject> suggestions = new java.util.concurrent.CopyOnWriteArrayList<JSONObject>();

    public synchronized MineState mine(User user) {
        MineState state = mineStates.get(user.id);
        if (state == null) {
            state = new MineState();
            mineStates.put(user.id, state);
        }
        return state;
    }

    /** The school's entries of a kind ("menu" my-page rows, "square" four-square entries). */
    public synchronized List<JSONObject> schoolList(String kind, long customId) {
        Map<Long, List<JSONObject>> lists = "menu".equals(kind) ? pageMenus : fourSquares;
        List<JSONObject> list = lists.get(customId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            lists.put(customId, list);
        }
        return list;
    }

    /** A my-page entry of the school opening url: kind "menu" a menu row (WD_CDLB), "square" a four-square entry (WD_SY006). */
    public synchronized void addMenu(String kind, long customId, String name, String icon, String url) {
        JSONObject menu = new JSONObject(true);
        menu.put("name", name);
        menu.put("icon", icon);
        menu.put("url", url);
        schoolList(kind, customId).add(menu);
    }

    /** Unbinding in the settings: the user's account of that type no longer signs in. */
    public synchronized void unlinkThirdAccount(String type, User user) {
        String unionid = thirdAccountOf(user, type);
        if (unionid != null) {
            thirdAccounts.remove(type + ":" + unionid);
        }
    }

    /** Cancelling an account: the user, its mine state and its sessions' logins go. */
    public synchronized void removeUser(User user) {
        users.remove(user.id);
        mineStates.remove(user.id);
        logOut(user);
    }

    /** Logging out: the auto-login token stops working and every session of the user ends. */
    public synchronized void logOut(User user) {
        user.token = null;
        for (Session session : sessions.values()) {
            if (Long.valueOf(user.id).equals(session.userId)) {
                session.userId = null;
            }
        }
    }


    // ---- campus card

    /** A campus card of a school: number (outid), chip serial (asn, what an NFC read gives), holder, query password, balances in cents. */
    public static class Card {
        public final long id;
        public final long customId;
        public final String outid;
        public final String asn;
        public final String name;
        public final String password;
        public volatile long balance;
        public volatile long subsidy;
        /** The phone the card system keeps: binding from another phone first asks for a code sent to it. */
        public volatile String mobile;
        /** The bank account the card tops up from (its bank's name and account number, listed by S01034), or null. */
        public volatile String bank;
        public volatile String bankNumber;
        /** Set only by a test's own call: the bank pays T01007 top-ups; until then they stay unpaid. */
        public volatile boolean bankPaid;

        Card(long id, long customId, String outid, String name, String password, long balance) {
            this.id = id;
            this.customId = customId;
            this.outid = outid;
            this.asn = String.valueOf(100000000000L + id);
            this.name = name;
            this.password = password;
            this.balance = balance;
        }
    }

    /** A user's card side: the bound card, cards added for others, student identity, one-key recharge, bank phone check. */
    public static class CardHolder {
        public volatile Card card;
        public final Map<Long, Card> others = new LinkedHashMap<Long, Card>();
        public volatile String studentNo;
        /** One-key recharge as the settings screen saves it: amount in yuan and the gateway id, name and type. */
        public volatile boolean oneKeyPay;
        public volatile String opfare;
        public volatile String[] gateway;
        /** The phone check before the first bank top-up passed (DEVICE_ACCOUNT_SECURITY_VALIDATE_SMS). */
        public volatile boolean bankPhoneChecked;
        /** The time hidden in the last bank token (GetToken), which S01034 and T01007 keys are made with. */
        volatile long bankTime;
        /** Subsidies picked up at the NFC reader (NFC_LK). */
        public volatile int pickedUp;
    }

    /** A third-party top-up order (THIRD_CHARGE); the pay stand-ins never pay it, only {@link #payOrder} does. */
    public static class Order {
        public final String orderNo;
        public final long userId;
        public final Card card;
        public final long amount;
        public final String gatewayId;
        public volatile boolean paid;

        Order(String orderNo, long userId, Card card, long amount, String gatewayId) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.card = card;
            this.amount = amount;
            this.gatewayId = gatewayId;
        }
    }

    private final Map<Long, Card> cards = new LinkedHashMap<Long, Card>();
    private final Map<Long, CardHolder> holders = new LinkedHashMap<Long, CardHolder>();
    private final Map<Long, List<String[]>> gateways = new LinkedHashMap<Long, List<String[]>>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<Long, String[]> chargePromos = new LinkedHashMap<Long, String[]>();
    private long nextCardId = 1;

    /** Adds a card of the school customId with its balance in yuan ("50.00"). */
    public synchronized Card addCard(long customId, String outid, String name, String password, String balance) {
        Card card = new Card(nextCardId++, customId, outid, name, password, cents(balance));
        cards.put(card.id, card);
        return card;
    }

    /** The school's card with that number (outid), or with that chip serial when byChip. */
    public synchronized Card card(long customId, String number, boolean byChip) {
        for (Card card : cards.values()) {
            if (card.customId == customId && (byChip ? card.asn : card.outid).equals(number)) {
                return card;
            }
        }
        return null;
    }

    /** The user of the card bound as own card, or null. */
    public synchronized User cardOwner(Card card) {
        for (Map.Entry<Long, CardHolder> entry : holders.entrySet()) {
            if (entry.getValue().card == card) {
                return users.get(entry.getKey());
            }
        }
        return null;
    }

    public synchronized CardHolder holder(User user) {
        CardHolder holder = holders.get(user.id);
        if (holder == null) {
            holders.put(user.id, holder = new CardHolder());
        }
        return holder;
    }

    /** Offers a third-party pay gateway (THIRD_GET_WAYS) to the school's users. */
    public synchronized void addGateway(long customId, String id, String name, String type) {
        if (!gateways.containsKey(customId)) {
            gateways.put(customId, new ArrayList<String[]>());
        }
        gateways.get(customId).add(new String[]{id, name, type});
    }

    public synchronized List<String[]> gateways(long customId) {
        return gateways.containsKey(customId) ? new ArrayList<String[]>(gateways.get(customId)) : new ArrayList<String[]>();
    }

    public synchronized Order newOrder(User user, Card card, long amount, String gatewayId) {
        Order order = new Order(String.valueOf(System.currentTimeMillis()) + randomString(4), user.id, card, amount, gatewayId);
        orders.put(order.orderNo, order);
        return order;
    }

    public synchronized Order order(String orderNo) {
        return orderNo == null ? null : orders.get(orderNo);
    }

    /** The orders placed so far, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<Order>(orders.values());
    }

    /** A test's own call: the order is paid and its amount reaches the card. */
    public synchronized void payOrder(Order order) {
        if (!order.paid) {
            order.paid = true;
            order.card.balance += order.amount;
        }
    }

    /** The school shows a promotion (its id and image address) on its users' top-ups. */
    public synchronized void setChargePromo(long customId, String id, String imageUrl) {
        chargePromos.put(customId, new String[]{id, imageUrl});
    }

    public synchronized String[] chargePromo(long customId) {
        return chargePromos.get(customId);
    }

    /** Yuan text ("12.5") in cents. */
    static long cents(String yuan) {
        return new java.math.BigDecimal(yuan).movePointRight(2).longValue();
    }

    /** Cents as yuan text ("12.50"). */
    static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }


    // ---- virtual card

    private final Map<Long, VirtualCard> virtualCards = new LinkedHashMap<Long, VirtualCard>();
    private final Map<String, JSONObject> tillOrders = new LinkedHashMap<String, JSONObject>();

    /** The virtual card of a user's bound campus card, opened with the card's query password. */
    public static class VirtualCard {
        public final User user;
        public final Card card;
        /** CAPEC card: card number, card serial and the HCE signing key made by S06002; 0 / null until then. */
        public volatile long asn;
        public volatile String cardSnr;
        public volatile java.security.KeyPair hceKey;
        /** Supwisdom card: activated on a phone by SupwisdomActivate. */
        public volatile boolean activated;
        /** Pay codes handed out, newest last; a till takes each once. */
        public final List<String> codes = new ArrayList<String>();
        /** Payments made with the card, newest last ({id, outId, amount, merchant, time}); each takes its amount off the balance. */
        public final List<JSONObject> payments = new ArrayList<JSONObject>();
        /** Log lines the phone uploaded (LogUpload). */
        public final List<String> logs = new ArrayList<String>();

        VirtualCard(User user, Card card) {
            this.user = user;
            this.card = card;
        }
    }

    /** The user's virtual card, made on first use; null while no campus card is bound. */
    public synchronized VirtualCard virtualCard(User user) {
        Card card = user == null ? null : holder(user).card;
        VirtualCard virtual = card == null ? null : virtualCards.get(user.id);
        if (card != null && (virtual == null || virtual.card != card)) {
            virtualCards.put(user.id, virtual = new VirtualCard(user, card));
        }
        return virtual;
    }

    /** A new 18-digit pay code for the card. */
    public synchronized String issuePayCode(VirtualCard card) {
        StringBuilder code = new StringBuilder("8");
        while (code.length() < 18) {
            code.append(random.nextInt(10));
        }
        card.codes.add(code.toString());
        return code.toString();
    }

    /**
     * A till takes a pay code: a payment of amount cents at merchant from the card the code was
     * handed to, which uses the code up. Null when no card holds the code or its balance is short.
     */
    public synchronized JSONObject pay(String code, int amount, String merchant) {
        for (VirtualCard card : virtualCards.values()) {
            if (card.codes.contains(code) && card.card.balance >= amount) {
                card.codes.remove(code);
                return recordPayment(card, amount, merchant);
            }
        }
        return null;
    }

    synchronized JSONObject recordPayment(VirtualCard card, int amount, String merchant) {
        card.card.balance -= amount;
        JSONObject payment = new JSONObject(true);
        payment.put("id", card.user.id + "-" + (card.payments.size() + 1));
        payment.put("outId", card.card.outid);
        payment.put("amount", amount);
        payment.put("merchant", merchant);
        payment.put("time", System.currentTimeMillis());
        card.payments.add(payment);
        return payment;
    }

    public synchronized VirtualCard virtualCardByOutId(String outId) {
        for (VirtualCard card : virtualCards.values()) {
            if (card.card.outid.equals(outId)) {
                return card;
            }
        }
        return null;
    }

    /** A till asks for amount cents: answers the code of the order, shown as a QR code for a phone to scan. */
    public synchronized String addTillOrder(String merchant, int amount) {
        String code = "TILL" + randomString(16);
        JSONObject order = new JSONObject(true);
        order.put("merchant", merchant);
        order.put("amount", amount);
        tillOrders.put(code, order);
        return code;
    }

    /** The unpaid till order of the code, or null; taking it removes it. */
    public synchronized JSONObject tillOrder(String code, boolean take) {
        return take ? tillOrders.remove(code) : tillOrders.get(code);
    }

    // ---- scanner, web pages and sharing

    /** The school's jobs page, served by the stand-in (set as the school's "talentServiceUrl"). */
    public static final String JOBS_PAGE = "pages/jobs.html";
    /** The virtual card's pay result page (Constant.URL_PAY_RESULT): the payment given in its data. */
    public static final String PAY_RESULT_PAGE = "vitualcardh5/h5/src/pay-result.html";
    /** A school's card page (set as its "ecardH5Url"): the records of the card the login reply names. */
    public static final String CARD_RECORDS_PAGE = "pages/card-records.html";
    /** Hosts whose links the scanner's URL check (SY016) answers as risky. */
    private final java.util.Set<String> riskyHosts = new java.util.HashSet<String>();

    /** Serves a plain page at path (relative to the server root). */
    public synchronized StoredFile putPage(String path, String html) {
        StoredFile page = new StoredFile(path, path, html.getBytes(ServerCrypto.UTF8));
        files.put(path, page);
        return page;
    }

    /** Marks the links to host as risky for the scanner's URL check. */
    public synchronized void addRiskyHost(String host) {
        riskyHosts.add(host);
    }

    public synchronized boolean isRiskyHost(String host) {
        return riskyHosts.contains(host);
    }

    // ---- push, deep links, widgets, wearable

    /** Behaviour-log records uploaded by each user (LogService's batches), oldest first. */
    private final Map<Long, List<JSONObject>> behaviorLogs = new LinkedHashMap<Long, List<JSONObject>>();

    /** Keeps a batch of records under the user; answers the number kept. */
    public synchronized int addBehaviorLogs(long userId, com.alibaba.fastjson.JSONArray batch) {
        List<JSONObject> logs = behaviorLogs.get(userId);
        if (logs == null) {
            logs = new ArrayList<JSONObject>();
            behaviorLogs.put(userId, logs);
        }
        for (int i = 0; i < batch.size(); i++) {
            logs.add(batch.getJSONObject(i));
        }
        return batch.size();
    }

    public synchronized List<JSONObject> behaviorLogs(long userId) {
        List<JSONObject> logs = behaviorLogs.get(userId);
        return logs == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(logs);
    }

    /** A wearable device (Sharkey API) bound to a mobile, with the data it uploaded. */
    public static class Wearable {
        public final String sn;
        public final String type;
        public final String mobile;
        public final String info;
        public final List<JSONObject> data = java.util.Collections.synchronizedList(new ArrayList<JSONObject>());

        Wearable(String sn, String type, String mobile, String info) {
            this.sn = sn;
            this.type = type;
            this.mobile = mobile;
            this.info = info;
        }
    }

    private final Map<String, Wearable> wearables = new LinkedHashMap<String, Wearable>();

    public synchronized Wearable wearable(String sn) {
        return wearables.get(sn);
    }

    synchronized void bindWearable(String sn, String type, String mobile, String info) {
        wearables.put(sn, new Wearable(sn, type, mobile, info));
    }

    synchronized void unbindWearable(String sn) {
        wearables.remove(sn);
    }

    String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }
}
