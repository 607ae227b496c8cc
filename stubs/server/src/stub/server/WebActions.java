// Stand-in for the campus server (test side): the scanner, web page and sharing answers (scanned codes, share counts, plain pages).
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;

/**
 * Scanned links (ScanBracodeActivity): SY016 checks a link (state 0 passes, 1 a risky host),
 * SY015 tells the scanner what to open, in the types ScanResultCallback reads: 1 a page the
 * stand-in serves (opened in the app), 4 a link elsewhere (the result page with an open button),
 * 0 a link to the stand-in that names no page (the scanned text is shown).
 */
final class WebActions {

    static final int TYPE_TEXT = 0;
    static final int TYPE_OPEN_PAGE = 1;
    static final int TYPE_RESULT_WITH_LINK = 4;

    private WebActions() {
    }

    static void register(CampusServer server) {
        server.store.putPage(ServerStore.JOBS_PAGE, "<html><head><title>求职</title></head><body><h1>校园招聘</h1><p>暂无新的招聘信息</p></body></html>");
        server.service("SY016", WebActions::checkScanUrl);
        server.service("SY015", WebActions::parseScanCode);
    }

    static Reply checkScanUrl(Call call) {
        URI link = link(call);
        if (link == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "无法识别的链接");
        }
        JSONObject data = new JSONObject(true);
        data.put("state", call.store.isRiskyHost(link.getHost()) ? 1 : 0);
        return Reply.ok(null, data);
    }

    static Reply parseScanCode(Call call) {
        URI link = link(call);
        if (link == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "无法识别的链接");
        }
        String url = call.data().getString("url");
        JSONObject data = new JSONObject(true);
        if (!url.startsWith(call.server.url(""))) {
            data.put("type", TYPE_RESULT_WITH_LINK);
            data.put("toUrl", url);
        } else if (call.store.fileByPath(link.getPath()) != null) {
            data.put("type", TYPE_OPEN_PAGE);
            data.put("toUrl", url);
        } else {
            data.put("type", TYPE_TEXT);
        }
        return Reply.ok(null, data);
    }

    /** The request's http(s) link, or null. */
    private static URI link(Call call) {
        try {
            URI link = new URI(call.data().getString("url"));
            return link.getHost() != null && ("http".equals(link.getScheme()) || "https".equals(link.getScheme())) ? link : null;
        } catch (Exception e) {
            return null;
        }
    }
}
