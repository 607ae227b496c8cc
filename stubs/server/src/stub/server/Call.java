// Stand-in for the campus server (test side): one decrypted request as an Action sees it.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The request after the envelope is opened: the session it came on and its JSON body.
 */
public class Call {
    public final CampusServer server;
    public final ServerStore store;
    public final String path;
    public final ServerStore.Session session;
    public final JSONObject request;
    /** An upload's file parts by part name (empty for plain requests). */
    private final Map<String, LoopbackHttp.Part> files;
    /** Every file part, in the order sent (several may share a name, e.g. "photos"). */
    private final List<LoopbackHttp.Part> fileParts;

    Call(CampusServer server, String path, ServerStore.Session session, JSONObject request, Map<String, LoopbackHttp.Part> files) {
        this(server, path, session, request, files, new ArrayList<LoopbackHttp.Part>(files.values()));
    }

    Call(CampusServer server, String path, ServerStore.Session session, JSONObject request, Map<String, LoopbackHttp.Part> files,
            List<LoopbackHttp.Part> fileParts) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.session = session;
        this.request = request;
        this.files = files;
        this.fileParts = fileParts;
    }

    /** The files sent under part name, in order; name and bytes of each are kept by store.putFile. */
    public List<ServerStore.StoredFile> keepFiles(String name) {
        List<ServerStore.StoredFile> kept = new ArrayList<ServerStore.StoredFile>();
        for (LoopbackHttp.Part part : fileParts) {
            if (part.name.equals(name)) {
                kept.add(store.putFile(part.filename, part.content));
            }
        }
        return kept;
    }

    /** The bytes of the uploaded file sent under part name, or null. */
    public byte[] file(String name) {
        LoopbackHttp.Part part = files.get(name);
        return part == null ? null : part.content;
    }

    /** The file name the client gave the upload under part name, or null. */
    public String fileName(String name) {
        LoopbackHttp.Part part = files.get(name);
        return part == null ? null : part.filename;
    }

    /** The user logged in on this call's session, or null. */
    public ServerStore.User user() {
        Long id = session == null ? null : session.userId;
        return id == null ? null : store.user(id);
    }

    /** The "data" object of a servicenew.action request (BaseLoginServiceRequest.getDataValue). */
    public JSONObject data() {
        JSONObject data = request.getJSONObject("data");
        return data == null ? new JSONObject() : data;
    }
}
