// Stand-in for the campus server (test side): the interest-circle answers (types, circles, members, admins, applications, mutes).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Answers written from the interest request classes (their "data" fields) and the beans their
 * callbacks read: InterestCircleTypeModle, InterestCircleModle (with a few members for the choice
 * rows), InterestInfo, InterestDetail, BbsIndexListResult, InterestCircleUser, InterestCircleBanned,
 * Update{Header,Cover}ImageResult. userType is 1 for an admin, 0 for a member, -1 for anyone else.
 */
final class InterestActions {

    private InterestActions() {
    }

    static void register(CampusServer server) {
        server.service("GET_INTEREST_CIRCLE_TYPE", InterestActions::types);
        server.service("INTEREST_CIRCLE_LIST", InterestActions::circleList);
        server.service("USER_INTEREST_LIST", InterestActions::userCircles);
        server.service("INTEREST_DETAIL", InterestActions::detail);
        server.service("INTEREST_BBS", InterestActions::posts);
        server.service("INTEREST_TOP_BBS", InterestActions::topPosts);
        server.service("INTEREST_SET_TOP_BBS", admin(InterestActions::setTop));
        server.service("INTEREST_REMOVE_BBS", admin(InterestActions::removePost));
        server.service("JOIN_INTEREST", InterestActions::join);
        server.service("INTEREST_APPLY_COUNT", admin(InterestActions::applyCount));
        server.service("INTEREST_APPLY_LIST", admin(InterestActions::applyList));
        server.service("INTEREST_APPLY_AUDIT", admin(InterestActions::audit));
        server.service("INTEREST_ON_OFF", admin(InterestActions::onOff));
        server.service("GAG_USER", admin(InterestActions::mute));
        server.service("INTEREST_BANNED_LIST", admin(InterestActions::mutedList));
        server.service("DEL_INTEREST_CIRCLE_BANNED", InterestActions::unmute);
        server.loggedInAction("cam_iface40/upHeadImg.action", CampusServer.Wire.WHOLE_BODY, admin(InterestActions::headImage));
        server.service("INTEREST_COVER_IMAGE", admin(InterestActions::coverImage));
    }

    // ---- circles

    /** The circle data.circleId (or data.id) names, or null. */
    static ServerStore.Circle circle(Call call) {
        JSONObject data = call.data();
        return call.store.circle(data.containsKey("circleId") ? data.getLongValue("circleId") : data.getLongValue("id"));
    }

    static Reply refuse(String message) {
        return Reply.deny(Reply.CODE_BAD_REQUEST, message);
    }

    /** Null when the circle exists and the caller is one of its admins, else the refusal. */
    static Reply refuseUnlessAdmin(Call call, ServerStore.Circle circle) {
        if (circle == null) {
            return refuse("兴趣圈不存在");
        }
        return circle.admins.contains(call.user().id) ? null : refuse("只有圈主可以管理兴趣圈");
    }

    /** An admin's request about the circle data.circleId (or data.id) names. */
    interface AdminAction {
        Reply handle(Call call, ServerStore.Circle circle) throws Exception;
    }

    /** Runs action when the circle exists and the caller is one of its admins, else refuses. */
    static Action admin(AdminAction action) {
        return call -> {
            ServerStore.Circle circle = circle(call);
            Reply refused = refuseUnlessAdmin(call, circle);
            return refused != null ? refused : action.handle(call, circle);
        };
    }

    static int userType(ServerStore.Circle circle, long userId) {
        return circle.admins.contains(userId) ? 1 : circle.members.contains(userId) ? 0 : -1;
    }

    /** The circle's posts that the caller may see, newest first: none of a closed circle to outsiders. */
    static List<ServerStore.Post> circlePosts(Call call, ServerStore.Circle circle) {
        ServerStore.User viewer = call.user();
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        for (ServerStore.Post post : call.store.posts()) {
            if (post.circleId == circle.id && (circle.open || circle.members.contains(viewer.id))
                    && !call.store.hiddenPosts(viewer.id).contains(post.id) && !viewer.shieldedUsers.contains(post.userId)) {
                rows.add(post);
            }
        }
        return rows;
    }

    /** The fields every circle answer shares, userType that of the user given. */
    static JSONObject circleJson(Call call, ServerStore.Circle circle, long userId) {
        int shares = 0;
        for (ServerStore.Post post : call.store.posts()) {
            shares += post.circleId == circle.id ? 1 : 0;
        }
        JSONObject json = new JSONObject(true);
        json.put("id", circle.id);
        json.put("name", circle.name);
        json.put("userCount", circle.members.size());
        json.put("userTitle", "成员");
        json.put("shareCount", shares);
        json.put("shareTitle", "帖子");
        json.put("open", circle.open);
        json.put("userApply", circle.userApply);
        json.put("userType", userType(circle, userId));
        json.put("headImageList", images(call, circle.headImage));
        return json;
    }

    static JSONArray images(Call call, String path) {
        JSONArray list = new JSONArray();
        if (path != null) {
            list.add(call.server.url(path));
        }
        return list;
    }

    /** GetInterestCircleTypeReqData: {data: {rows: [{id, name, imageList}]}}. */
    static Reply types(Call call) {
        JSONArray rows = new JSONArray();
        for (Map.Entry<Long, String> type : call.store.circleTypes().entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("id", type.getKey());
            row.put("name", type.getValue());
            row.put("imageList", new JSONArray());
            rows.add(row);
        }
        return Reply.ok("", CardActions.json("data", CardActions.json("rows", rows)));
    }

    /**
     * InterestCircleListReqData: typeId (0 every type). The circles, most members first, with the
     * image as path + headImage, the latest post as share.content and the first members as users.
     */
    static Reply circleList(Call call) {
        long typeId = call.data().getLongValue("typeId");
        List<ServerStore.Circle> circles = new ArrayList<ServerStore.Circle>();
        for (ServerStore.Circle circle : call.store.circles()) {
            if (typeId == 0 || circle.typeId == typeId) {
                circles.add(circle);
            }
        }
        circles.sort((a, b) -> b.members.size() - a.members.size());
        JSONArray rows = new JSONArray();
        for (ServerStore.Circle circle : circles) {
            JSONObject row = circleJson(call, circle, call.user().id);
            row.put("path", call.server.url(""));
            row.put("headImage", circle.headImage == null ? "" : circle.headImage);
            List<ServerStore.Post> posts = circlePosts(call, circle);
            if (!posts.isEmpty()) {
                JSONObject share = new JSONObject(true);
                share.put("content", posts.get(0).content);
                row.put("share", share);
            }
            JSONArray users = new JSONArray();
            for (long userId : new ArrayList<Long>(circle.members)) {
                if (users.size() < 5) {
                    users.add(BbsActions.author(call.store, call.store.user(userId)));
                }
            }
            row.put("users", users);
            rows.add(row);
        }
        return Reply.ok("", rows);
    }

    /** InterestOthersListReqData: userId; {rows: InterestInfo} of the circles the user is in, the admin's with the waiting applications. */
    static Reply userCircles(Call call) {
        long userId = call.data().getLongValue("userId");
        JSONArray rows = new JSONArray();
        for (ServerStore.Circle circle : call.store.circles()) {
            if (circle.members.contains(userId)) {
                JSONObject row = circleJson(call, circle, userId);
                row.put("applyUserCount", circle.admins.contains(userId) ? circle.applicants.size() : 0);
                rows.add(row);
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("rows", rows);
        return Reply.ok("", json);
    }

    /** InterestDetailReqData: id. */
    static Reply detail(Call call) {
        ServerStore.Circle circle = circle(call);
        if (circle == null) {
            return refuse("兴趣圈不存在");
        }
        JSONObject json = circleJson(call, circle, call.user().id);
        json.put("introduce", circle.introduce);
        json.put("applyState", circle.applicants.contains(call.user().id) ? 1 : 0);
        json.put("coverImageList", images(call, circle.coverImage));
        return Reply.ok("", json);
    }

    /** A page of posts as BbsIndexListResult, each marked isAdmin when an admin wrote it. */
    static JSONObject postPage(Call call, ServerStore.Circle circle, List<ServerStore.Post> posts) {
        JSONObject page = BbsActions.postPage(call, posts);
        for (Object row : page.getJSONArray("rows")) {
            ((JSONObject) row).put("isAdmin", circle.admins.contains(((JSONObject) row).getLongValue("userId")));
        }
        return page;
    }

    /** InterestBbsReqData: circleId, currPage, pageSize. */
    static Reply posts(Call call) {
        ServerStore.Circle circle = circle(call);
        return circle == null ? refuse("兴趣圈不存在") : Reply.ok("", postPage(call, circle, circlePosts(call, circle)));
    }

    /** InterestTopBbsReqData: circleId; the pinned posts in the order they were pinned. */
    static Reply topPosts(Call call) {
        ServerStore.Circle circle = circle(call);
        if (circle == null) {
            return refuse("兴趣圈不存在");
        }
        List<ServerStore.Post> posts = circlePosts(call, circle);
        List<ServerStore.Post> top = new ArrayList<ServerStore.Post>();
        for (long id : new ArrayList<Long>(circle.topPosts)) {
            ServerStore.Post post = call.store.post(id);
            if (posts.contains(post)) {
                top.add(post);
            }
        }
        return Reply.ok("", postPage(call, circle, top));
    }

    /** The circle's post data.shareId names, or null. */
    static ServerStore.Post circlePost(Call call, ServerStore.Circle circle) {
        ServerStore.Post post = BbsActions.post(call);
        return post == null || post.circleId != circle.id ? null : post;
    }

    /** InterestSetTopBbsReqData: circleId, shareId, top (pin or unpin); admins only. */
    static Reply setTop(Call call, ServerStore.Circle circle) {
        ServerStore.Post post = circlePost(call, circle);
        if (post == null) {
            return BbsActions.gone();
        }
        if (call.data().getBooleanValue("top")) {
            circle.topPosts.add(post.id);
        } else {
            circle.topPosts.remove(post.id);
        }
        return Reply.ok("", BbsActions.done(""));
    }

    /** InterestRemoveBbsReqData: circleId, shareId; admins only. */
    static Reply removePost(Call call, ServerStore.Circle circle) {
        ServerStore.Post post = circlePost(call, circle);
        if (post == null) {
            return BbsActions.gone();
        }
        call.store.removePost(post.id);
        circle.topPosts.remove(post.id);
        return Reply.ok("", BbsActions.done("已移出兴趣圈"));
    }

    /** PUBLISH_BBS in a circle: null when the caller is a member not muted there, else the refusal. */
    static Reply refusePost(Call call, long circleId) {
        ServerStore.Circle circle = call.store.circle(circleId);
        if (circle == null || !circle.members.contains(call.user().id)) {
            return refuse("加入兴趣圈后才能发帖");
        }
        for (ServerStore.Mute mute : call.store.mutes(circleId)) {
            if (mute.userId == call.user().id) {
                return refuse("你已被禁言，暂时不能发帖");
            }
        }
        return null;
    }

    // ---- joining and applications

    /** InterestJoinReqData: circleId. A circle whose setting asks for approval gets an application, any other a member. */
    static Reply join(Call call) {
        ServerStore.Circle circle = circle(call);
        long userId = call.user().id;
        if (circle == null) {
            return refuse("兴趣圈不存在");
        }
        if (circle.members.contains(userId)) {
            return refuse("你已加入该兴趣圈");
        }
        if (!circle.userApply) {
            circle.members.add(userId);
            return Reply.ok("", BbsActions.done("加入成功"));
        }
        if (!circle.applicants.add(userId)) {
            return refuse("你提交的申请正在审核中");
        }
        return Reply.ok("", BbsActions.done("申请已提交"));
    }

    /** InterestRedPointReqData: circleId; {count} of the waiting applications, for admins. */
    static Reply applyCount(Call call, ServerStore.Circle circle) {
        JSONObject json = new JSONObject(true);
        json.put("count", circle.applicants.size());
        return Reply.ok("", json);
    }

    /** InterestApplyListReqData: circleId; the applicants as InterestCircleUser. */
    static Reply applyList(Call call, ServerStore.Circle circle) {
        JSONArray rows = new JSONArray();
        for (long userId : new ArrayList<Long>(circle.applicants)) {
            JSONObject row = BbsActions.author(call.store, call.store.user(userId));
            row.put("message", "申请加入" + circle.name);
            rows.add(row);
        }
        return Reply.ok("", rows);
    }

    /** InterestApplyAuditReqData: circleId, userId, agree, reason; an agreed applicant becomes a member. */
    static Reply audit(Call call, ServerStore.Circle circle) {
        long userId = call.data().getLongValue("userId");
        if (!circle.applicants.remove(userId)) {
            return refuse("该申请已处理");
        }
        if (call.data().getBooleanValue("agree")) {
            circle.members.add(userId);
        }
        return Reply.ok("", BbsActions.done("审核成功"));
    }

    // ---- admin switches, mutes, images

    /** InterestOnOffReqData: id, open and userApply (either may be left out). */
    static Reply onOff(Call call, ServerStore.Circle circle) {
        JSONObject data = call.data();
        if (data.get("open") != null) {
            circle.open = data.getBooleanValue("open");
        }
        if (data.get("userApply") != null) {
            circle.userApply = data.getBooleanValue("userApply");
        }
        return Reply.ok("", BbsActions.done("设置成功"));
    }

    /** GagUserReqData: circleId, userId, time (days), reason; a member who is not an admin. */
    static Reply mute(Call call, ServerStore.Circle circle) {
        JSONObject data = call.data();
        long userId = data.getLongValue("userId");
        if (!circle.members.contains(userId) || circle.admins.contains(userId)) {
            return refuse("无法禁言该用户");
        }
        call.store.mute(circle.id, userId, Math.max(data.getIntValue("time"), 1));
        return Reply.ok("", BbsActions.done("禁言成功"));
    }

    /** InterestBannedListReqData: circleId; the mutes in force as InterestCircleBanned (id of the mute, time its end). */
    static Reply mutedList(Call call, ServerStore.Circle circle) {
        JSONArray rows = new JSONArray();
        for (ServerStore.Mute mute : call.store.mutes(circle.id)) {
            JSONObject row = BbsActions.author(call.store, call.store.user(mute.userId));
            row.put("id", mute.id);
            row.put("time", "禁言至" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(mute.until)));
            rows.add(row);
        }
        return Reply.ok("", rows);
    }

    /** DelInterestCircleBannedReqData: id of the mute; admins of its circle only. */
    static Reply unmute(Call call) {
        ServerStore.Mute mute = call.store.muteById(call.data().getLongValue("id"));
        if (mute == null) {
            return refuse("该用户未被禁言");
        }
        Reply refused = refuseUnlessAdmin(call, call.store.circle(mute.circleId));
        if (refused != null) {
            return refused;
        }
        call.store.unmute(mute.id);
        return Reply.ok("", BbsActions.done("解禁成功"));
    }

    /** upHeadImg.action: circleId, the image as a "headImagePhotos" part; answers {headImage: url}. */
    static Reply headImage(Call call, ServerStore.Circle circle) {
        return image(call, circle, "headImagePhotos", "headImage");
    }

    /** InterestCoverImageReqData: circleId, the image as a "coverImagePhotos" part; answers {coverImage: url}. */
    static Reply coverImage(Call call, ServerStore.Circle circle) {
        return image(call, circle, "coverImagePhotos", "coverImage");
    }

    static Reply image(Call call, ServerStore.Circle circle, String part, String field) {
        List<ServerStore.StoredFile> files = call.keepFiles(part);
        if (files.isEmpty()) {
            return refuse("请选择图片");
        }
        if ("headImage".equals(field)) {
            circle.headImage = files.get(0).path;
        } else {
            circle.coverImage = files.get(0).path;
        }
        JSONObject json = BbsActions.done("");
        json.put(field, call.server.url(files.get(0).path));
        return Reply.ok("", json);
    }
}
