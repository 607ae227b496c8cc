// Stand-in for the campus server (test side): the classmates' circle answers (posts, comments, likes, follows, topics, confession wall).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers written from the circle's request classes (their "data" fields) and the beans their
 * callbacks read: BbsInfoResult for a post, BbsReplayItemInfo for a comment, LikeResult,
 * BbsUserInfoResult, AttentionResult, TopicDetailResult, SchoolDetailsResult. Every list is cut
 * into pages by currPage and pageSize (comments by the lastId cursor), newest first.
 */
final class BbsActions {

    private BbsActions() {
    }

    static void register(CampusServer server) {
        server.service("BBS_INDEX_LIST", BbsActions::feed);
        server.service("TOPIC_CARD", BbsActions::topicCards);
        server.service("CLOSE_TOPIC_CARD", BbsActions::closeTopicCard);
        server.service("TOPIC_LIST", BbsActions::topicList);
        server.service("PUBLISH_BBS", BbsActions::publish);
        server.service("BBS_INFO", BbsActions::info);
        server.service("BBS_REPLAY_LIST", BbsActions::comments);
        server.loggedInAction("cam_iface40/addReply.action", CampusServer.Wire.WHOLE_BODY, BbsActions::reply);
        server.service("REPLY_BBS", BbsActions::reply);
        server.service("LIKE_BBS", BbsActions::like);
        server.service("BBS_LIKE_LIST", BbsActions::likers);
        server.service("REPORT_BBS", BbsActions::report);
        server.service("DELETE_BBS", BbsActions::delete);
        server.service("SHIELD_BBS", BbsActions::shieldPost);
        server.service("SHIELD_USER", BbsActions::shieldUser);
        server.service("BBS_SHARE", BbsActions::sharePost);
        server.service("SHARE_COUNT", BbsActions::shareCount);
        server.service("BBS_USER_INFO", BbsActions::userInfo);
        server.service("WD_SY004", BbsActions::userPosts);
        server.service("ATTENTION", BbsActions::attention);
        server.service("FOLLOW_LIST", BbsActions::followList);
        server.service("TOPIC_DETAIL", BbsActions::topicDetail);
        server.service("TOPIC_BBS_LIST", BbsActions::topicPosts);
        server.service("ATTENTION_TOPIC", BbsActions::attentionTopic);
        server.service("SCHOOL_DETAILS", BbsActions::schoolDetails);
        server.service("ATTENTION_SCHOOL_DETAILS", BbsActions::attentionSchool);
        server.service("BBS_CONFESSION_LIST", BbsActions::confessions);
        server.service("POST_CONFESSION", BbsActions::postConfession);
    }

    // ---- posts

    /** BbsIndexListReqData: type "hot" (most liked and commented first), "all" or "school". */
    static Reply feed(Call call) {
        JSONObject data = call.data();
        String type = data.getString("type");
        ServerStore.User viewer = call.user();
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        for (ServerStore.Post post : visible(call)) {
            if (!"school".equals(type) || post.customId == viewer.customId) {
                rows.add(post);
            }
        }
        if ("hot".equals(type)) {
            Collections.sort(rows, new Comparator<ServerStore.Post>() {
                @Override
                public int compare(ServerStore.Post a, ServerStore.Post b) {
                    return Integer.compare(b.likes.size() + b.comments.size(), a.likes.size() + a.comments.size());
                }
            });
        }
        return Reply.ok("", postPage(call, rows));
    }

    /** The classmates'-circle posts the caller may see: not hidden, not by a blocked user, of the caller's school unless open to all. */
    static List<ServerStore.Post> visible(Call call) {
        ServerStore.User viewer = call.user();
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        for (ServerStore.Post post : call.store.posts()) {
            if (post.circleId == 0 && !call.store.hiddenPosts(viewer.id).contains(post.id)
                    && !viewer.shieldedUsers.contains(post.userId) && (post.seeScope == 0 || post.customId == viewer.customId)) {
                rows.add(post);
            }
        }
        return rows;
    }

    /** {pageSize, rows}: page currPage (from 1) of pageSize posts. */
    static JSONObject postPage(Call call, List<ServerStore.Post> posts) {
        JSONArray rows = new JSONArray();
        for (ServerStore.Post post : HomeActions.page(call, posts, 10)) {
            rows.add(postJson(call, post));
        }
        JSONObject page = new JSONObject(true);
        page.put("pageSize", call.data().getIntValue("pageSize") > 0 ? call.data().getIntValue("pageSize") : 10);
        page.put("rows", rows);
        return page;
    }

    /** A post as BbsInfoResult: photos are names under photosPath, likeList the caller's like and the likers. */
    static JSONObject postJson(Call call, ServerStore.Post post) {
        ServerStore.User author = call.store.user(post.userId);
        JSONObject json = author(call.store, author);
        json.put("id", post.id);
        json.put("circleId", post.circleId);
        json.put("content", post.content);
        json.put("time", String.valueOf(post.time));
        json.put("updateTime", String.valueOf(post.time));
        json.put("seeScope", post.seeScope);
        json.put("type", 0);
        json.put("reply", post.comments.size());
        JSONArray photos = new JSONArray();
        for (String path : post.photos) {
            photos.add(path.substring("files/".length()));
        }
        json.put("photos", photos.toJSONString());
        json.put("photosPath", call.server.url("files/"));
        json.put("thumbnails", photos.toJSONString());
        JSONArray topics = new JSONArray();
        for (long topicId : post.topicIds) {
            ServerStore.Topic topic = call.store.topic(topicId);
            if (topic != null) {
                JSONObject item = new JSONObject(true);
                item.put("id", topic.id);
                item.put("title", topic.title);
                topics.add(item);
            }
        }
        json.put("topic", topics);
        json.put("likeList", likeList(call, post));
        return json;
    }

    /** The author fields a post, comment or liker row shares (BbsAuthorInfo). */
    static JSONObject author(ServerStore store, ServerStore.User user) {
        JSONObject json = new JSONObject(true);
        json.put("userId", user.id);
        json.put("name", user.nickname);
        json.put("icon", user.customPicPath);
        json.put("customAvatar", user.customPicPath != null);
        json.put("sex", user.sex);
        json.put("vip", false);
        ServerStore.School school = store.school(user.customId);
        json.put("schoolName", school == null ? "" : school.name);
        return json;
    }

    /** LikeResult: isLike for the caller, totalCount and the likers, latest first. */
    static JSONObject likeList(Call call, ServerStore.Post post) {
        List<Long> likers = new ArrayList<Long>(post.likes);
        Collections.reverse(likers);
        JSONArray rows = new JSONArray();
        for (long userId : likers) {
            rows.add(author(call.store, call.store.user(userId)));
        }
        JSONObject json = new JSONObject(true);
        json.put("isLike", post.likes.contains(call.user().id));
        json.put("totalCount", likers.size());
        json.put("rows", rows);
        return json;
    }

    /**
     * PublishBbsReqData: content, shareTo (0 all, -1 school), topics [{id, name "#t#"}] (a topic
     * without id is found by title or made), circleId; the images come as "photos" file parts.
     */
    static Reply publish(Call call) {
        JSONObject data = call.data();
        String content = data.getString("content");
        if (content == null || content.replace("\n", "").replace(" ", "").isEmpty()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入分享内容");
        }
        Reply refused = data.getLongValue("circleId") == 0 ? null : InterestActions.refusePost(call, data.getLongValue("circleId"));
        if (refused != null) {
            return refused;
        }
        List<Long> topicIds = new ArrayList<Long>();
        JSONArray topics = data.getString("topics") == null ? new JSONArray() : JSON.parseArray(data.getString("topics"));
        for (int i = 0; i < topics.size(); i++) {
            JSONObject item = topics.getJSONObject(i);
            ServerStore.Topic topic = item.getLong("id") == null ? null : call.store.topic(item.getLongValue("id"));
            String title = item.getString("name") == null ? "" : item.getString("name").replace("#", "");
            if (topic == null && !title.isEmpty()) {
                topic = call.store.topicByTitle(title);
                topic = topic != null ? topic : call.store.addTopic(title, "", call.user().id);
            }
            if (topic != null) {
                topicIds.add(topic.id);
            }
        }
        List<String> photos = new ArrayList<String>();
        for (ServerStore.StoredFile file : call.keepFiles("photos")) {
            photos.add(file.path);
        }
        ServerStore.Post post = call.store.addPost(call.user(), data.getLongValue("circleId"), content,
                data.getIntValue("shareTo") == -1 ? -1 : 0, photos, topicIds);
        JSONObject reply = done("发帖成功");
        reply.put("id", post.id);
        return Reply.ok("发帖成功", reply);
    }

    /** {result_: true, message_}: what DefaultResResult and PublishBbsResult read. */
    static JSONObject done(String message) {
        JSONObject json = new JSONObject(true);
        json.put("result_", true);
        json.put("message_", message);
        return json;
    }

    /** The post data.shareId names, or null. */
    static ServerStore.Post post(Call call) {
        return call.store.post(call.data().getLongValue("shareId"));
    }

    static Reply gone() {
        return Reply.deny(Reply.CODE_BAD_REQUEST, "该帖子已被删除");
    }

    /** BbsInfoReqData: shareId. */
    static Reply info(Call call) {
        ServerStore.Post post = post(call);
        return post == null ? gone() : Reply.ok("", postJson(call, post));
    }

    // ---- comments and likes

    /** BbsReplayListRequest: shareId, pageSize, sort (0 oldest first, 1 newest first), lastId (0: from the start). */
    static Reply comments(Call call) {
        JSONObject data = call.data();
        ServerStore.Post post = post(call);
        if (post == null) {
            return gone();
        }
        List<ServerStore.Comment> top = new ArrayList<ServerStore.Comment>();
        for (ServerStore.Comment comment : new ArrayList<ServerStore.Comment>(post.comments)) {
            if (comment.parentId == 0) {
                top.add(comment);
            }
        }
        if (data.getIntValue("sort") == 1) {
            Collections.reverse(top);
        }
        long lastId = data.getLongValue("lastId");
        int pageSize = data.getIntValue("pageSize") > 0 ? data.getIntValue("pageSize") : 10;
        boolean after = lastId == 0;
        JSONArray rows = new JSONArray();
        for (ServerStore.Comment comment : top) {
            if (after && rows.size() < pageSize) {
                rows.add(commentJson(call, post, comment));
            }
            after = after || comment.id == lastId;
        }
        JSONObject page = new JSONObject(true);
        page.put("rows", rows);
        return Reply.ok("", page);
    }

    /** BbsReplayItemInfo, with replySub: the first two replies and their count. */
    static JSONObject commentJson(Call call, ServerStore.Post post, ServerStore.Comment comment) {
        JSONObject json = author(call.store, call.store.user(comment.userId));
        json.put("id", comment.id);
        json.put("content", comment.content);
        json.put("floor", comment.floor);
        json.put("time", String.valueOf(comment.time));
        photo(call, json, comment);
        JSONArray subs = new JSONArray();
        int count = 0;
        for (ServerStore.Comment sub : new ArrayList<ServerStore.Comment>(post.comments)) {
            if (sub.parentId == comment.id) {
                count++;
                if (subs.size() < 2) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", sub.id);
                    item.put("userId", sub.userId);
                    item.put("name", call.store.user(sub.userId).nickname);
                    item.put("toUserId", sub.toUserId);
                    item.put("toName", call.store.user(sub.toUserId).nickname);
                    item.put("content", sub.content);
                    item.put("time", String.valueOf(sub.time));
                    subs.add(item);
                }
            }
        }
        JSONObject replySub = new JSONObject(true);
        replySub.put("totalCount", count);
        replySub.put("rows", subs);
        json.put("replySub", replySub);
        return json;
    }

    /** photos/photosPath of a comment's image, as BbsNoticeAdapter joins them. */
    static void photo(Call call, JSONObject json, ServerStore.Comment comment) {
        if (comment.photo != null) {
            json.put("photos", JSONArray.toJSONString(Collections.singletonList(comment.photo.substring("files/".length()))));
            json.put("photosPath", call.server.url("files/"));
        }
    }

    /**
     * ReplayBbsStringAndimageRequest (addReply.action, image as a "photos" part) and ReplyBbsReqData:
     * shareId, content, replyId (0 comments on the post, else answers that comment), replySubId (the
     * reply under that comment being answered, 0: none).
     */
    static Reply reply(Call call) {
        JSONObject data = call.data();
        ServerStore.Post post = post(call);
        if (post == null) {
            return gone();
        }
        List<ServerStore.StoredFile> files = call.keepFiles("photos");
        String content = data.getString("content");
        if ((content == null || content.trim().isEmpty()) && files.isEmpty()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "不能发布空消息");
        }
        long replyId = data.getLongValue("replyId");
        long toUserId = post.userId;
        if (replyId != 0) {
            ServerStore.Comment parent = MessageActions.comment(post, replyId);
            if (parent == null) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "该评论已被删除");
            }
            ServerStore.Comment sub = MessageActions.comment(post, data.getLongValue("replySubId"));
            toUserId = sub != null ? sub.userId : parent.userId;
        }
        ServerStore.Comment comment = call.store.addComment(post, call.user(), replyId, toUserId, content,
                files.isEmpty() ? null : files.get(0).path);
        call.store.addCircleNotice(toUserId, call.user().id, replyId == 0 ? 0 : 1, post.id, comment.id);
        JSONObject json = new JSONObject(true);
        json.put("id", comment.id);
        json.put("floor", comment.floor);
        json.put("time", String.valueOf(comment.time));
        photo(call, json, comment);
        return Reply.ok("评论成功", json);
    }

    /** LikeBbsReqData: shareId; likes the post, or takes the like back. Answers the new LikeResult. */
    static Reply like(Call call) {
        ServerStore.Post post = post(call);
        if (post == null) {
            return gone();
        }
        if (!post.likes.remove(call.user().id)) {
            post.likes.add(call.user().id);
            call.store.addCircleNotice(post.userId, call.user().id, 3, post.id, 0);
        }
        return Reply.ok("", likeList(call, post));
    }

    /** BbsLikeListReqData: shareId. */
    static Reply likers(Call call) {
        ServerStore.Post post = post(call);
        return post == null ? gone() : Reply.ok("", likeList(call, post));
    }

    // ---- reports, deletes, shields, shares

    /** ReportBbsReqData: type bbs or comment, shareId, shareReplyId, description. */
    static Reply report(Call call) {
        JSONObject data = call.data();
        if (post(call) == null) {
            return gone();
        }
        call.store.addReport(new ServerStore.Report(call.user().id, data.getString("type"), data.getLongValue("shareId"),
                data.getLongValue("shareReplyId"), data.getString("description")));
        return Reply.ok("", done("举报成功"));
    }

    /** DeleteBbsReqData: type bbs (the author only) or comment id (its author or the post's). */
    static Reply delete(Call call) {
        JSONObject data = call.data();
        ServerStore.Post post = post(call);
        long userId = call.user().id;
        if (post == null) {
            return gone();
        }
        if (!"comment".equals(data.getString("type"))) {
            if (post.userId != userId) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "只能删除自己的帖子");
            }
            call.store.removePost(post.id);
            return Reply.ok("", done("删除成功"));
        }
        for (ServerStore.Comment comment : new ArrayList<ServerStore.Comment>(post.comments)) {
            if (comment.id == data.getLongValue("id")) {
                if (comment.userId != userId && post.userId != userId) {
                    return Reply.deny(Reply.CODE_BAD_REQUEST, "只能删除自己的评论");
                }
                for (ServerStore.Comment other : new ArrayList<ServerStore.Comment>(post.comments)) {
                    if (other == comment || other.parentId == comment.id) {
                        post.comments.remove(other);
                    }
                }
                return Reply.ok("", done("删除成功"));
            }
        }
        return Reply.deny(Reply.CODE_BAD_REQUEST, "该评论已被删除");
    }

    /** ShieldBbsReqData: shareId, hidden from the caller's lists from now on. */
    static Reply shieldPost(Call call) {
        call.store.hiddenPosts(call.user().id).add(call.data().getLongValue("shareId"));
        return Reply.ok("", done("已屏蔽该帖子"));
    }

    /** ShieldUserReqData: shieldUserId, added to the caller's blocked users. */
    static Reply shieldUser(Call call) {
        long shielded = call.data().getLongValue("shieldUserId");
        if (call.store.user(shielded) == null || shielded == call.user().id) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "无法屏蔽该用户");
        }
        call.user().shieldedUsers.add(shielded);
        return Reply.ok("", done("已屏蔽该用户"));
    }

    /** BbsShareReqData: shareId, whose share count grows. */
    static Reply sharePost(Call call) {
        ServerStore.Post post = post(call);
        if (post == null) {
            return gone();
        }
        post.shares++;
        return Reply.ok("", done(""));
    }

    /** ShareCountReqData: type (0 a post or page, 1 a home-page card); answers the caller's count of that type. */
    static Reply shareCount(Call call) {
        JSONObject json = done("");
        json.put("shareCount", call.store.addShare(call.user().id, call.data().getIntValue("type")));
        return Reply.ok("", json);
    }

    // ---- users and follows

    /** BbsUserInfoRequest: userId. */
    static Reply userInfo(Call call) {
        ServerStore.User user = call.store.user(call.data().getLongValue("userId"));
        if (user == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "用户不存在");
        }
        JSONObject json = new JSONObject(true);
        json.put("nickName", user.nickname);
        json.put("customPic", user.customPicPath == null ? "" : user.customPicPath);
        json.put("userCoverPic", user.userCoverPic);
        json.put("sex", user.sex == null ? "" : user.sex);
        ServerStore.School school = call.store.school(user.customId);
        json.put("customName_", school == null ? "" : school.name);
        json.put("persionSignature", "");
        json.put("enable", true);
        json.put("vip", false);
        return Reply.ok("", json);
    }

    /** MyBbsListReqData: userId, currPage, pageSize; the user's classmates'-circle posts the caller may see. */
    static Reply userPosts(Call call) {
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        for (ServerStore.Post post : visible(call)) {
            if (post.userId == call.data().getLongValue("userId")) {
                rows.add(post);
            }
        }
        return Reply.ok("", postPage(call, rows));
    }

    /**
     * AttentionReqData: userId, action "add" (follow), "cancel" (unfollow) or none (only asks).
     * Answers AttentionResult: the user's fans, follows and interest circles, and whether the caller follows.
     */
    static Reply attention(Call call) {
        JSONObject data = call.data();
        long userId = data.getLongValue("userId");
        if (call.store.user(userId) == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "用户不存在");
        }
        String action = data.getString("action");
        if ("add".equals(action) || "cancel".equals(action)) {
            if (userId == call.user().id) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "不能关注自己");
            }
            call.store.follow(call.user().id, userId, "add".equals(action));
        }
        JSONObject json = done("add".equals(action) ? "关注成功" : "cancel".equals(action) ? "已取消关注" : "");
        json.put("fansCount", call.store.followers(userId).size());
        json.put("concernCount", call.store.following(userId).size());
        json.put("circleCount", call.store.circles().stream().filter(circle -> circle.members.contains(userId)).count());
        json.put("concern", call.store.followers(userId).contains(call.user().id));
        return Reply.ok("", json);
    }

    /** FollowListReqData: userId, choice (0 fans, 1 follows), currPage, pageSize: {rows: FollowUserInfo}. */
    static Reply followList(Call call) {
        JSONObject data = call.data();
        long userId = data.getLongValue("userId");
        List<Long> ids = data.getIntValue("choice") == 0 ? call.store.followers(userId) : call.store.following(userId);
        JSONArray rows = new JSONArray();
        for (long id : HomeActions.page(call, ids, 20)) {
            ServerStore.User user = call.store.user(id);
            JSONObject row = new JSONObject(true);
            row.put("userId", user.id);
            row.put("nickName", user.nickname);
            row.put("customPic", user.customPicPath);
            row.put("sex", user.sex);
            ServerStore.School school = call.store.school(user.customId);
            row.put("customName", school == null ? "" : school.name);
            rows.add(row);
        }
        JSONObject json = new JSONObject(true);
        json.put("rows", rows);
        return Reply.ok("", json);
    }

    // ---- topics

    /** TopicCardBusiness: up to three topics not followed and whose card the caller didn't close (TopicCardResult). */
    static Reply topicCards(Call call) {
        long userId = call.user().id;
        JSONArray list = new JSONArray();
        for (ServerStore.Topic topic : call.store.topics()) {
            if (list.size() < 3 && !topic.followers.contains(userId) && !call.store.closedCards(userId).contains(topic.id)) {
                JSONObject card = new JSONObject(true);
                card.put("id", String.valueOf(topic.id));
                card.put("topicCardId", String.valueOf(topic.id));
                card.put("title", topic.title);
                card.put("prompt", topic.description);
                ServerStore.User author = call.store.user(topic.userId);
                if (author != null) {
                    JSONObject user = new JSONObject(true);
                    user.put("userId", author.id);
                    user.put("name", author.nickname);
                    user.put("icon", author.customPicPath);
                    card.put("user", user);
                }
                list.add(card);
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("list", list);
        return Reply.ok("", json);
    }

    /** TopicCardBusiness.close: topicCardId, no longer offered to the caller. */
    static Reply closeTopicCard(Call call) {
        call.store.closedCards(call.user().id).add(call.data().getLongValue("topicCardId"));
        return Reply.ok("", done(""));
    }

    /** TopicListReqData: the topics to pick for a post, newest first, as TopicDetailResult. */
    static Reply topicList(Call call) {
        JSONArray list = new JSONArray();
        for (ServerStore.Topic topic : call.store.topics()) {
            list.add(topicJson(call, topic));
        }
        return Reply.ok("", list);
    }

    static JSONObject topicJson(Call call, ServerStore.Topic topic) {
        JSONObject json = new JSONObject(true);
        json.put("id", String.valueOf(topic.id));
        json.put("title", topic.title);
        json.put("description", topic.description);
        json.put("createStamp", topic.time);
        ServerStore.User author = call.store.user(topic.userId);
        json.put("userId", topic.userId);
        json.put("userNickname", author == null ? "" : author.nickname);
        json.put("userPhoto", author == null ? null : author.customPicPath);
        int posts = topicPosts(call, topic).size();
        json.put("shareNum", posts);
        json.put("heat", posts + topic.followers.size());
        json.put("concern", topic.followers.contains(call.user().id));
        return json;
    }

    static List<ServerStore.Post> topicPosts(Call call, ServerStore.Topic topic) {
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        for (ServerStore.Post post : visible(call)) {
            if (post.topicIds.contains(topic.id)) {
                rows.add(post);
            }
        }
        return rows;
    }

    static ServerStore.Topic topic(Call call) {
        return call.store.topic(call.data().getLongValue("topicId"));
    }

    /** TopicDetailReqData: topicId. */
    static Reply topicDetail(Call call) {
        ServerStore.Topic topic = topic(call);
        return topic == null ? Reply.deny(Reply.CODE_BAD_REQUEST, "话题不存在") : Reply.ok("", topicJson(call, topic));
    }

    /** TopicBbsListReqData: topicId, currPage, pageSize. */
    static Reply topicPosts(Call call) {
        ServerStore.Topic topic = topic(call);
        return topic == null ? Reply.deny(Reply.CODE_BAD_REQUEST, "话题不存在") : Reply.ok("", postPage(call, topicPosts(call, topic)));
    }

    /** AttentionTopicReqData: topicId, action add or cancel. */
    static Reply attentionTopic(Call call) {
        ServerStore.Topic topic = topic(call);
        if (topic == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "话题不存在");
        }
        if ("add".equals(call.data().getString("action"))) {
            topic.followers.add(call.user().id);
        } else {
            topic.followers.remove(call.user().id);
        }
        return Reply.ok("", done(""));
    }

    // ---- schools and the confession wall

    /**
     * GetSchoolDetailsReqData: customerId, currPage, pageSize. The school (its setting
     * "expressSwitch" opens the confession wall; the caller counts as a visitor) and its posts the caller may see.
     */
    static Reply schoolDetails(Call call) {
        long customId = call.data().getLongValue("customerId");
        ServerStore.School school = call.store.school(customId);
        if (school == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "学校不存在");
        }
        List<ServerStore.Post> rows = new ArrayList<ServerStore.Post>();
        int shares = 0;
        for (ServerStore.Post post : visible(call)) {
            if (post.customId == customId) {
                rows.add(post);
                shares++;
            }
        }
        JSONObject json = postPage(call, rows);
        JSONObject customer = new JSONObject(true);
        customer.put("customerId", customId);
        customer.put("customerName", school.name);
        customer.put("motto", school.settings.getString("motto"));
        customer.put("shareCount", String.valueOf(shares));
        school.visitors.add(call.user().id);
        customer.put("visitCount", String.valueOf(school.visitors.size()));
        customer.put("concern", call.store.schoolsFollowed(call.user().id).contains(customId));
        customer.put("expressSwitch", school.settings.getBooleanValue("expressSwitch"));
        json.put("customer", customer);
        return Reply.ok("", json);
    }

    /** AttentionSchoolDetailsReqData: customerId, action add or cancel. */
    static Reply attentionSchool(Call call) {
        long customId = call.data().getLongValue("customerId");
        if (call.store.school(customId) == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "学校不存在");
        }
        if ("add".equals(call.data().getString("action"))) {
            call.store.schoolsFollowed(call.user().id).add(customId);
        } else {
            call.store.schoolsFollowed(call.user().id).remove(customId);
        }
        return Reply.ok("", done(""));
    }

    /** BbsConfessionListReqData: customerId, currPage, pageSize: a list of BbsConfessionInfo. */
    static Reply confessions(Call call) {
        JSONObject data = call.data();
        JSONArray list = new JSONArray();
        for (ServerStore.Confession confession : HomeActions.page(call, call.store.confessions(data.getLongValue("customerId")), 10)) {
            JSONObject item = new JSONObject(true);
            item.put("id", confession.id);
            item.put("content", confession.content);
            item.put("time", String.valueOf(confession.time));
            list.add(item);
        }
        return Reply.ok("", list);
    }

    /** PostConfessionReqData: customerId, content. */
    static Reply postConfession(Call call) {
        JSONObject data = call.data();
        String content = data.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入表白内容");
        }
        if (call.store.school(data.getLongValue("customerId")) == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "学校不存在");
        }
        call.store.addConfession(data.getLongValue("customerId"), call.user().id, content);
        return Reply.ok("表白成功", done("表白成功"));
    }
}
