// Replacement for the app's two backends (GWT gateway and YMS API), for tests and the start command.
package stubserver;

import static stubserver.StubServer.map;

import stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The org tree: domains (系统) with their groups of orgs, orgs and their people, and each user's own
 * address-book groups of people (groupType 1) or departments (groupType 2).
 */
public class Orgs {

    /** A domain lists its orgs; its groups each list some of them, the rest form the app's "默认" group. */
    public static class Domain {
        public String id, name;
        public List<String> orgIds = new ArrayList<>();
        public List<Group> groups = new ArrayList<>();
    }

    public static class Group {
        public String id, name;
        public List<String> orgIds = new ArrayList<>();
    }

    /** One user's address-book group; userXIds for groupType 1, orgIds for groupType 2. */
    public static class BookGroup {
        public String groupId, groupName, groupType, owner;
        public List<String> userXIds = new ArrayList<>();
        public List<String> orgIds = new ArrayList<>();
    }

    static void register(StubServer s) {
        State st = s.state;
        StubServer.Handler domains = c -> {
            List<Object> rows = new ArrayList<>();
            for (Domain d : st.domains) {
                if (d.orgIds.contains(st.topOrg(c.user.orgId).orgId)) {
                    rows.add(map("id", d.id, "name", d.name, "domainId", d.id));
                }
            }
            return map("sysDomainPageBean", page(c, rows));
        };
        s.gateway("/system/sysDomain/getByOrgId", false, domains);
        s.gateway("/system/sysOrg/getByOrgId", false, domains);
        s.gateway("/system/sysDomain/sysgroup/list", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (Group g : domain(st, c.str("domainId")).groups) {
                rows.add(map("id", g.id, "name", g.name));
            }
            return map("sysGroupPageBean", page(c, rows));
        });
        s.gateway("/system/sysDomain/getOrgByDomainIdPage", false, c -> {
            Domain d = domain(st, c.str("domainId"));
            List<String> ids = new ArrayList<>(d.orgIds);
            for (Group g : d.groups) {
                ids.removeAll(g.orgIds);
            }
            return map("sysOrgPageBean", page(c, orgRows(st, ids)));
        });
        s.gateway("/system/sysDomain/sysgroup/getOrgByGroupIdPage", false, c -> {
            for (Group g : domain(st, c.str("domainId")).groups) {
                if (g.id.equals(c.str("groupId"))) {
                    return map("sysOrgPageBean", page(c, orgRows(st, g.orgIds)));
                }
            }
            throw new Fail("0001", "群组不存在", null);
        });
        s.gateway("/system/sysDomain/getAllOrgByDomainId", false, c -> {
            List<String> ids = new ArrayList<>();
            for (String id : domain(st, c.str("domainId")).orgIds) {
                ids.addAll(subtree(st, id));
            }
            return map("orgList", named(st, ids, c.str("orgName")));
        });
        s.gateway("/system/sysOrg/getChildList", false, c -> {
            List<String> ids = new ArrayList<>();
            for (State.Org o : st.orgs) {
                if (o.parentId.equals(c.str("selectOrgId"))) {
                    ids.add(o.orgId);
                }
            }
            return map("sysOrgPageBean", page(c, orgRows(st, ids)));
        });
        s.gateway("/system/sysOrg/getManagerOrgByToken", false, c -> {
            List<String> ids = st.managedOrgs.get(c.user.username);
            return map("sysOrgs", orgRows(st, ids == null ? new ArrayList<>() : ids));
        });
        s.gateway("/system/sysUser/getAllByOrgIdUserMobile", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (State.User u : people(st)) {
                if (u.orgId.equals(c.str("orgId"))) {
                    rows.add(personRow(st, u));
                }
            }
            return map("sysUserPageBean", page(c, rows));
        });
        s.gateway("/system/sysUser/getAllUserByTopOrgId", false, c -> {
            String q = c.str("searchParam");
            List<String> orgIds = subtree(st, st.topOrg(c.user.orgId).orgId);
            List<Object> rows = new ArrayList<>();
            for (State.User u : people(st)) {
                if (orgIds.contains(u.orgId) && (u.realName.contains(q) || u.mobilePhone.contains(q))) {
                    State.Org o = st.org(u.orgId);
                    rows.add(map("USERXID", Integer.parseInt(u.xId), "USER_ID", Integer.parseInt(u.xId),
                            "REAL_NAME", u.realName, "ORG_ID", Integer.parseInt(o.orgId), "ORG_NAME", o.orgName,
                            "ORG_ALL_NAME", o.orgAllName, "MOBILE_PHONE", u.mobilePhone, "HEAD_PORTRAIT", ""));
                }
            }
            return map("userList", rows);
        });
        s.gateway("/system/sysUser/getAddressGroupUser", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (String x : bookGroup(st, c, "1").userXIds) {
                State.User u = userX(st, x);
                State.Org o = st.org(u.orgId);
                rows.add(map("ID", Integer.parseInt(u.xId), "USER_ID", Integer.parseInt(u.xId), "REAL_NAME", u.realName,
                        "ORG_ID", Integer.parseInt(o.orgId), "ORG_NAME", o.orgName, "ORG_ALL_NAME", o.orgAllName));
            }
            return map("userOrgs", rows);
        });

        s.gateway("/system/sysAddressBookGroup/getSysAddressBookGroup", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (BookGroup g : st.bookGroups) {
                if (g.owner.equals(c.user.username) && g.groupType.equals(c.str("groupType"))) {
                    rows.add(map("groupId", g.groupId, "groupName", g.groupName));
                }
            }
            return map("sysAddressBookGroupPageBean", rows);
        });
        s.gateway("/system/sysAddressBookGroup/addGroup", false, c -> {
            String name = c.str("groupName"), type = c.str("groupType");
            if (name == null || name.trim().isEmpty() || name.length() > 10) {
                throw new Fail("0001", "分组名称为1-10个字", null);
            }
            for (BookGroup g : st.bookGroups) {
                if (g.owner.equals(c.user.username) && g.groupType.equals(type) && g.groupName.equals(name)) {
                    throw new Fail("0001", "分组名称已存在", null);
                }
            }
            BookGroup g = new BookGroup();
            g.groupId = String.valueOf(st.bookGroups.isEmpty() ? 1
                    : Integer.parseInt(st.bookGroups.get(st.bookGroups.size() - 1).groupId) + 1);
            g.groupName = name;
            g.groupType = type;
            g.owner = c.user.username;
            st.bookGroups.add(g);
            c.msg = "添加成功";
            return map("groupId", g.groupId);
        });
        s.gateway("/system/sysAddressBookUser/getPersoByGroupId", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (String x : bookGroup(st, c, "1").userXIds) {
                rows.add(frequentRow(st, userX(st, x)));
            }
            return map("sysAddressBookPersonItemPageBean", page(c, rows));
        });
        s.gateway("/system/sysAddressBookUser/getBySelect", false, c -> {
            List<Object> rows = new ArrayList<>();
            for (State.User u : people(st)) {
                if (u.realName.contains(c.str("realName"))) {
                    rows.add(frequentRow(st, u));
                }
            }
            return map("sysAddressBookPersonItemPageBean", page(c, rows));
        });
        s.gateway("/system/sysAddressBookUser/getUserInfoByUserXId", false, c -> {
            State.User u = userX(st, c.str("userId"));
            if (u == null) {
                u = userX(st, c.str("userDetailId"));
            }
            if (u == null) {
                throw new Fail("0001", "用户不存在", null);
            }
            return map("userInfo", map("realName", u.realName, "mobilePhone", u.mobilePhone));
        });
        s.gateway("/system/sysAddressBookUser/addUser", false, c -> {
            BookGroup g = bookGroup(st, c, "1");
            List<String> ids = Arrays.asList(c.str("userIds").split(","));
            for (String x : ids) {
                if (userX(st, x) == null) {
                    throw new Fail("0001", "用户不存在", null);
                }
                if (g.userXIds.contains(x)) {
                    throw new Fail("0001", "该联系人已在此分组中", null);
                }
            }
            g.userXIds.addAll(ids);
            return null;
        });
        s.gateway("/system/sysAddressBookOrg/getOrgbyGroupId", false, c -> {
            BookGroup g = bookGroup(st, c, "2");
            List<Object> rows = new ArrayList<>();
            for (String id : g.orgIds) {
                rows.add(map("groupId", g.groupId, "orgId", id, "orgDetailId", id,
                        "orgAllName", st.org(id).orgAllName, "CHILDNUM", direct(st, id), "receNum", receivers(st, id)));
            }
            return map("sysAddressBookOrgItemPageBean", page(c, rows));
        });
        s.gateway("/system/sysAddressBookOrg/addBookOrgGroup", false, c -> {
            BookGroup g = bookGroup(st, c, "2");
            List<String> ids = Arrays.asList(c.str("orgIds").split(","));
            for (String id : ids) {
                if (st.org(id) == null) {
                    throw new Fail("0001", "部门不存在", null);
                }
                if (g.orgIds.contains(id)) {
                    throw new Fail("0001", "该部门已在此分组中", null);
                }
            }
            g.orgIds.addAll(ids);
            return null;
        });
        s.gateway("/system/sysAddressBookOrg/getAllGroupOrgByUserX", false, c -> {
            List<String> ids = new ArrayList<>();
            for (BookGroup g : st.bookGroups) {
                if (g.owner.equals(c.user.username)) {
                    for (String id : g.orgIds) {
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
            return map("orgList", named(st, ids, c.str("orgName")));
        });
    }

    /** The whole list when the call sends no paging, else one page of it. */
    private static Map<String, Object> page(Call c, List<?> rows) {
        return c.query.containsKey("pageSize") ? c.pageBean(rows) : map("datas", rows);
    }

    private static Domain domain(State st, String id) {
        for (Domain d : st.domains) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new Fail("0001", "系统不存在", null);
    }

    /** The caller's own address-book group named by groupId of the given type. */
    private static BookGroup bookGroup(State st, Call c, String type) {
        for (BookGroup g : st.bookGroups) {
            if (g.groupId.equals(c.str("groupId")) && g.owner.equals(c.user.username) && g.groupType.equals(type)) {
                return g;
            }
        }
        throw new Fail("0001", "分组不存在", null);
    }

    /** Users still in the directory (a deleted user is not). */
    private static List<State.User> people(State st) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users) {
            if (!u.status.equals("userdelete")) {
                list.add(u);
            }
        }
        return list;
    }

    private static State.User userX(State st, String xId) {
        for (State.User u : people(st)) {
            if (u.xId.equals(xId)) {
                return u;
            }
        }
        return null;
    }

    /** The org and all orgs below it. */
    private static List<String> subtree(State st, String orgId) {
        List<String> ids = new ArrayList<>();
        ids.add(orgId);
        for (int i = 0; i < ids.size(); i++) {
            for (State.Org o : st.orgs) {
                if (o.parentId.equals(ids.get(i))) {
                    ids.add(o.orgId);
                }
            }
        }
        return ids;
    }

    /** How many orgs sit directly under the org. */
    private static int direct(State st, String orgId) {
        int n = 0;
        for (State.Org o : st.orgs) {
            n += o.parentId.equals(orgId) ? 1 : 0;
        }
        return n;
    }

    /** People who receive what is sent to the org: its users who can sign in. */
    private static int receivers(State st, String orgId) {
        int n = 0;
        for (State.User u : people(st)) {
            n += u.orgId.equals(orgId) && !u.status.equals("userdisable") ? 1 : 0;
        }
        return n;
    }

    private static List<Object> orgRows(State st, List<String> ids) {
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            State.Org o = st.org(id);
            State.Org parent = st.org(o.parentId);
            rows.add(map("orgId", o.orgId, "orgName", o.orgName, "orgAllName", o.orgAllName, "orgParentId", o.parentId,
                    "orgParentName", parent == null ? "" : parent.orgName, "childNum", String.valueOf(direct(st, id)),
                    "receNum", String.valueOf(receivers(st, id))));
        }
        return rows;
    }

    /** Orgs among ids whose name holds the search text. */
    private static List<Object> named(State st, List<String> ids, String text) {
        List<String> hits = new ArrayList<>();
        for (String id : ids) {
            if (text == null || st.org(id).orgName.contains(text)) {
                hits.add(id);
            }
        }
        return orgRows(st, hits);
    }

    private static Map<String, Object> personRow(State st, State.User u) {
        State.Org o = st.org(u.orgId);
        return map("realName", u.realName, "mobilePhone", u.mobilePhone, "orgId", u.orgId,
                "sysOrgUserX", map("id", u.xId, "orgId", o.orgId, "orgName", o.orgName, "orgAllName", o.orgAllName,
                        "headAddress", "", "duty", "", "phone", "", "userLevelName", ""));
    }

    /** A person in the field names of the app's FrequentPerson. */
    private static Map<String, Object> frequentRow(State st, State.User u) {
        return map("userxId", u.xId, "userDetailId", u.xId, "realName", u.realName, "orgId", u.orgId,
                "orgAllName", st.org(u.orgId).orgAllName, "mobilePhone", u.mobilePhone, "fixedPhone", "", "duty", "",
                "level", "", "HEAD_PORTRAIT", "", "HEADIMGPATH", "", "changeFlag", "N",
                "isDisable", u.status.equals("userdisable") ? 1 : 0);
    }
}
