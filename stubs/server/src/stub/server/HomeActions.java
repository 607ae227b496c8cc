// Stand-in for the campus server (test side): the index and home-tab answers (school info, sub-apps, banners, splash photos, choice feed).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers written from FragmentHomeNew's IndexInfoCallback and ChoiceForYouCallback,
 * SubAppLauncher, SplashScreenCallback, HomeDialogManager and XunFeiStrategyCallback, each from
 * the state of the user's school (ServerStore.Home).
 */
final class HomeActions {

    /** Rows per SY017 page. */
    static final int CHOICE_PAGE_SIZE = 10;
    /** Rows of each kind SEARCH_ALL shows before "more". */
    static final int SEARCH_SECTION = 3;

    private HomeActions() {
    }

    static void register(CampusServer server) {
        server.service("INDEX", HomeActions::index);
        server.service("SY017", HomeActions::choices);
        server.service("SUB_APP_CLICK_LOG", HomeActions::clickLog);
        server.service("GET_SPLASH_SCREEN_PHOTO", HomeActions::splashPhotos);
        server.service("HOME_DIALOG", HomeActions::dialog);
        server.service("GET_XUN_FEI_CE_LVE", call -> Reply.ok("", new JSONObject()));
        server.service("SEARCH_ALL", HomeActions::searchAll);
        server.service("SEARCH_TYPE", HomeActions::searchType);
    }

    static ServerStore.Home home(Call call) {
        return call.store.home(call.user().customId);
    }

    /** IndexInfoResult: schoolInfo, subApps (a red dot on an app with promoteText until the user opens it), bannerInfo and talentInfo. */
    static Reply index(Call call) {
        ServerStore.Home home = home(call);
        ServerStore.School school = call.store.school(call.user().customId);
        JSONObject data = new JSONObject(true);
        JSONObject schoolInfo = new JSONObject(true);
        schoolInfo.put("name", school.name);
        data.put("schoolInfo", schoolInfo);
        JSONArray apps = new JSONArray();
        JSONArray banners = new JSONArray();
        synchronized (home) {
            for (ServerStore.SubApp app : home.subApps) {
                JSONObject json = new JSONObject(true);
                json.put("id", app.id);
                json.put("name", app.name);
                json.put("type", app.type);
                json.put("path", app.path);
                json.put("fullClassName", app.fullClassName);
                json.put("appFileSize", String.valueOf(app.apkSize));
                json.put("redDotId", app.id);
                json.put("promoteText", app.promoteText);
                json.put("isRedDotShow", app.promoteText != null && !home.clicks.contains(call.user().id + ":" + app.id));
                apps.add(json);
            }
            for (JSONObject banner : home.banners) {
                JSONObject json = (JSONObject) banner.clone();
                json.put("picture", call.server.url(banner.getString("picture")));
                banners.add(json);
            }
            data.put("talentInfo", new JSONArray(new ArrayList<Object>(home.talents)));
        }
        data.put("subApps", apps);
        data.put("bannerInfo", banners);
        return Reply.ok("", data);
    }

    /** ChoiceForYouResult: page curPage (from 1) of the school's recommendations. */
    static Reply choices(Call call) {
        ServerStore.Home home = home(call);
        int page = Math.max(1, call.data().getIntValue("curPage"));
        JSONArray rows = new JSONArray();
        synchronized (home) {
            for (int i = (page - 1) * CHOICE_PAGE_SIZE; i < Math.min(home.choices.size(), page * CHOICE_PAGE_SIZE); i++) {
                JSONObject row = new JSONObject(true);
                row.put("recommendId", home.choices.get(i));
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("pageSize", CHOICE_PAGE_SIZE);
        data.put("rows", rows);
        return Reply.ok("", data);
    }

    static Reply clickLog(Call call) {
        ServerStore.Home home = home(call);
        synchronized (home) {
            home.clicks.add(call.user().id + ":" + call.data().getString("appid"));
        }
        return Reply.ok("已记录", null);
    }

    /** DefaultPayResResult whose data is GetSplashScreenPhotoResult's JSON: the school's photos, urls served here. */
    static Reply splashPhotos(Call call) {
        ServerStore.Home home = home(call);
        JSONArray rows = new JSONArray();
        synchronized (home) {
            for (JSONObject photo : home.splashPhotos) {
                JSONObject row = (JSONObject) photo.clone();
                row.put("url", call.server.url(photo.getString("url")));
                rows.add(row);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("rows", rows);
        return CardActions.pay(result);
    }

    /** HomeDialogResult, or no data when the school has no notice. */
    static Reply dialog(Call call) {
        return Reply.ok("", home(call).dialog);
    }

    // ---- search

    /** SearchAllResult: the first SEARCH_SECTION users, topics, schools and circles found, and page currPage of the posts. */
    static Reply searchAll(Call call) {
        String key = call.data().getString("key");
        JSONObject data = new JSONObject(true);
        for (String[] section : new String[][] {{"users", "user"}, {"topics", "topic"}, {"schools", "school"}, {"circles", "circle"}}) {
            List<JSONObject> found = found(call, section[1], key);
            data.put(section[0], found.subList(0, Math.min(SEARCH_SECTION, found.size())));
        }
        data.put("shares", page(call, found(call, "share", key), 1));
        return Reply.ok("", data);
    }

    /** SearchTypeResult: page currPage of what type (user, topic, school, circle, share) finds. */
    static Reply searchType(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("rows", page(call, found(call, call.data().getString("type"), call.data().getString("key")), 1));
        return Reply.ok("", data);
    }

    /** Page currPage (from 1) of the rows, pageSize a page (size when the request gives none). */
    static <T> List<T> page(Call call, List<T> rows, int size) {
        int pageSize = call.data().getIntValue("pageSize") > 0 ? call.data().getIntValue("pageSize") : size;
        int from = Math.min((Math.max(1, call.data().getIntValue("currPage")) - 1) * pageSize, rows.size());
        return rows.subList(from, Math.min(from + pageSize, rows.size()));
    }

    /**
     * What contains key: users by nickname (isconcern when the caller follows them), topics by
     * title, schools and interest circles by name, posts the caller may see by content.
     */
    static List<JSONObject> found(Call call, String type, String key) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        key = key == null ? "" : key;
        if ("user".equals(type)) {
            List<Long> following = call.store.following(call.user().id);
            for (ServerStore.User user : call.store.users()) {
                if (user.nickname != null && user.nickname.contains(key)) {
                    JSONObject row = new JSONObject(true);
                    row.put("userId", user.id);
                    row.put("name", user.nickname);
                    row.put("isconcern", following.contains(user.id));
                    rows.add(row);
                }
            }
        } else if ("topic".equals(type)) {
            for (ServerStore.Topic topic : call.store.topics()) {
                if (topic.title.contains(key)) {
                    rows.add(BbsActions.topicJson(call, topic));
                }
            }
        } else if ("school".equals(type)) {
            for (ServerStore.School school : call.store.schools()) {
                if (school.name.contains(key)) {
                    JSONObject row = new JSONObject(true);
                    row.put("customerId", school.customId);
                    row.put("customerName", school.name);
                    rows.add(row);
                }
            }
        } else if ("circle".equals(type)) {
            for (ServerStore.Circle circle : call.store.circles()) {
                if (circle.name.contains(key)) {
                    rows.add(InterestActions.circleJson(call, circle, call.user().id));
                }
            }
        } else if ("share".equals(type)) {
            for (ServerStore.Post post : BbsActions.visible(call)) {
                if (post.content != null && post.content.contains(key)) {
                    rows.add(BbsActions.postJson(call, post));
                }
            }
        }
        return rows;
    }
}
