// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The plain upload endpoints of both backends: each file is stored and served back by GET. */
class Uploads {

    static void register(StubServer s) {
        // files under "file", one or several
        s.gateway("/uploadFile/upload", false, c -> map("attachmentList", store(s.state, c, "id")));
        // files under "selectFile"; the query's owner fields are not used
        s.api("/uploadFile/upload", false, c -> store(s.state, c, "fileId"));
    }

    /** One row per uploaded file, in the field names of the app's attachment classes. */
    static List<Map<String, Object>> store(State st, Call c, String idKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Call.Part p : c.files) {
            State.StoredFile f = st.store(p.filename, p.bytes);
            rows.add(map(idKey, f.id, "attaPath", f.attaPath, "storeName", f.storeName, "smallImgName", f.storeName,
                    "originalName", f.originalName, "attaSize", String.valueOf(f.bytes.length),
                    "suffix", f.storeName.contains(".") ? f.storeName.substring(f.storeName.lastIndexOf('.') + 1) : ""));
        }
        return rows;
    }
}
