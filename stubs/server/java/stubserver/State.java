// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The server's data, in memory: seeded from seed.json on the class path, then changed by the calls. */
public class State {

    public static class User {
        public String username, password, realName, mobilePhone, orgId, xId;
        /** The gateway login code: authorized, unauthorized (no device authorised yet), firstlogin, userdelete, userdisable. */
        public String status;
        /** Devices authorised for the gateway login, as the app sent them. */
        public List<Object> devices = new ArrayList<>();
        public transient int failures;
        public transient long lockedUntil;
    }

    public static class Org {
        public String orgId, orgName, orgAllName, parentId;
    }

    public static class Session {
        public final String token;
        public final User user;
        public final boolean gateway;
        /** Set when the same user signs in again on the same backend. */
        public boolean displaced;

        Session(String token, User user, boolean gateway) {
            this.token = token;
            this.user = user;
            this.gateway = gateway;
        }
    }

    public static class StoredFile {
        public String id, attaPath, storeName, originalName;
        public byte[] bytes;
    }

    public List<User> users = new ArrayList<>();
    public List<Org> orgs = new ArrayList<>();
    /** The gateway's app grid and the YMS app permissions, as seeded. */
    public JsonArray apps, ymsApps;
    /** The org tree (Orgs): domains with their groups, the orgs each user manages, each user's address-book groups. */
    public List<Orgs.Domain> domains = new ArrayList<>();
    public Map<String, List<String>> managedOrgs = new HashMap<>();
    public List<Orgs.BookGroup> bookGroups = new ArrayList<>();
    /** The office profiles by username and the APK the update check offers (Mine); the education news (News). */
    public Map<String, Mine.Profile> profiles;
    public Mine.AppVersion appVersion;
    public List<News.Item> news;
    /** Notices, their receivers, forwards, reports and the users' messages; roles seeded. */
    public Notices notices = new Notices();
    public final transient Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** By URL path, "/" + attaPath + "/" + storeName. */
    public final transient Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone number. */
    public final transient Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Announcements and content reports (see Announcements). */
    public final transient List<Announcements.Anno> announcements = new ArrayList<>();
    public final transient List<Announcements.Report> reports = new ArrayList<>();
    public final transient List<NoticeReplies.Registration> registrations = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final transient SecureRandom random = new SecureRandom();
    private final transient AtomicInteger lastFileId = new AtomicInteger();

    static State load() throws IOException {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(r, State.class);
        }
    }

    /** By username or mobile phone. */
    public User user(String nameOrPhone) {
        for (User u : users) {
            if (u.username.equals(nameOrPhone) || u.mobilePhone.equals(nameOrPhone)) {
                return u;
            }
        }
        return null;
    }

    public Org org(String orgId) {
        for (Org o : orgs) {
            if (o.orgId.equals(orgId)) {
                return o;
            }
        }
        return null;
    }

    public Org topOrg(String orgId) {
        Org o = org(orgId);
        while (o != null && o.parentId != null && org(o.parentId) != null) {
            o = org(o.parentId);
        }
        return o;
    }

    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** A new token for the user; the user's earlier tokens on that backend are displaced. */
    public Session signIn(User u, boolean gateway) {
        for (Session s : sessions.values()) {
            if (s.user == u && s.gateway == gateway) {
                s.displaced = true;
            }
        }
        Session s = new Session(randomHex(16), u, gateway);
        sessions.put(s.token, s);
        return s;
    }

    public StoredFile store(String originalName, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = String.valueOf(lastFileId.incrementAndGet());
        f.attaPath = "upload/" + f.id;
        int dot = originalName.lastIndexOf('.');
        f.storeName = f.id + (dot < 0 ? "" : originalName.substring(dot));
        f.originalName = originalName;
        f.bytes = bytes;
        files.put("/" + f.attaPath + "/" + f.storeName, f);
        return f;
    }

    /** A stored file by URL path, or by id under /api/file/. */
    public StoredFile file(String path) {
        StoredFile f = files.get(path);
        if (f == null && path.startsWith("/api/file/")) {
            for (StoredFile g : files.values()) {
                if (g.id.equals(path.substring(10))) {
                    return g;
                }
            }
        }
        return f;
    }

    public String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    public String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }
}
