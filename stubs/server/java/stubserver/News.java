// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;

/** The education system's news (工作动态 type 1, 通知公告 type 2) and its password change. */
class News {

    /** One article; seed key "news". Its banner, files and content page are stored files, served by GET. */
    public static class Item {
        public String id, title, content, banner;
        public int type;
        /** Epoch seconds. */
        public long updateTime;
        public List<String> files = new ArrayList<>();
        transient String bannerId, contentUrl;
        transient List<Map<String, Object>> fileRows = new ArrayList<>();
    }

    static void register(StubServer s) {
        State st = s.state;
        for (Item n : st.news) {
            n.bannerId = st.store(n.banner, png()).id;
            State.StoredFile page = st.store(n.id + ".html", ("<html><body><h3>" + n.title + "</h3>" + n.content
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
            n.contentUrl = "/" + page.attaPath + "/" + page.storeName;
            n.fileRows = new ArrayList<>();
            for (String name : n.files) {
                byte[] bytes = name.endsWith(".png") ? png() : ("附件 " + name).getBytes(StandardCharsets.UTF_8);
                n.fileRows.add(map("fileId", st.store(name, bytes).id, "fileName", name, "newsId", n.id));
            }
        }
        s.api("/news/page", false, c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            st.news.stream().filter(n -> String.valueOf(n.type).equals(c.str("type")))
                    .sorted(Comparator.comparingLong((Item n) -> n.updateTime).reversed())
                    .forEach(n -> rows.add(map("id", n.id, "title", n.title, "banner", n.bannerId, "updateTime", n.updateTime)));
            return c.records(rows);
        });
        // a GET; the content is the address of the article's page
        s.api("/news/detail/*", false, c -> {
            for (Item n : st.news) {
                if (n.id.equals(c.tail)) {
                    return map("content", s.url() + n.contentUrl, "files", n.fileRows);
                }
            }
            throw new Fail(1, "新闻不存在");
        });
        // the passwords come base64-encoded in the query
        s.api("/user/change-pwd", false, c -> {
            if (!c.user.username.equals(c.str("username")) || !c.user.password.equals(decode(c.str("oldPassword")))) {
                throw new Fail(1, "原密码错误");
            }
            c.user.password = decode(c.str("newPassword"));
            return null;
        });
    }

    /** The query is not URL-encoded, so a '+' of the base64 text arrives as a space. */
    private static String decode(String base64) {
        return base64 == null ? "" : new String(Base64.getDecoder().decode(base64.replace(' ', '+')), StandardCharsets.UTF_8);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
