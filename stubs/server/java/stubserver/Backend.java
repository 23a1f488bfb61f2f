/*
 * Stub replacement of the app's backend (com.wt.jwproject), used for tests and trials.
 * Backend holds the in-memory state, seeded from seed.json, and answers each api/... endpoint.
 * Every reply is computed from that state and the request; StubServer does the HTTP side.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * State changed through the handlers (members, tokens, unlocks, messages, clicks) lives only in
 * this object's fields and is never written back to seed.json, so each new Backend starts again
 * from the seed, where the app's backend keeps such changes.
 */
final class Backend {
    static final String IMG_HOST = "http://img.example";
    static final int PRICE = 30;
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- model (field names are the seed.json keys) ----

    static class Member {
        String account, pwdMd5, phone, linkMan, companyName, workMode, companyAddress, province, city, vip = "0";
        String companyMobile, companyPhone, productType, productTypeName, markX, markY, amplyAddress;
        String imagePath = "/img/head.png", quaCertifiUrl, companyDesc, device;
        int coins, verify, quaCertifiIsHidden;
        List<List<String>> pictures = new ArrayList<>();
        transient int id;
    }

    static class Type { int id, order; String name, pinyin, icon; }

    static class Item {
        int id, typeId, verify = 1, jingjia, tuijian, click;
        double ageHours;
        String owner, title, img, params, desc, province, city;
        transient LocalDateTime time;
    }

    static class Msg {
        int id, typeId, isPrivate, isSeven, read;
        double ageHours;
        String to, from, title, content, agentManName, phone, wxAccount, qq, area, channels, typeName, agentType;
        transient LocalDateTime time;
    }

    static class Unlock {
        String member;
        int msg;
        double ageHours;
        transient LocalDateTime time;
    }

    static class News {
        int id, click;
        double ageHours;
        String title, classname, content;
        List<String> pics = new ArrayList<>();
        transient LocalDateTime time;
    }

    static class Channel { int id; String name; }

    static class Banner { String img, userId, title; }

    static class Seed {
        List<Member> members;
        List<Type> types;
        JsonObject bizs, products, news;
        List<Msg> messages;
        List<Unlock> unlocks;
        List<Channel> channels;
        List<Banner> banners;
        List<String> hotSearch;
    }

    // ---- state ----

    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> account; "" for a visitor token
    final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone -> last code sent
    final List<Type> types;
    final List<Item> bizs, products;
    final List<Msg> msgs;
    final List<Unlock> unlocks;
    final List<News> news;
    final List<Channel> channels;
    final List<Banner> banners;
    final List<String> hotSearch;
    final Map<String, Function<Map<String, String>, Map<String, Object>>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextMemberId = 1, nextMsgId = 1;

    Backend(File seedFile) throws IOException {
        Gson gson = new Gson();
        Seed seed = gson.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), Seed.class);
        types = seed.types;
        for (Member m : seed.members) {
            m.id = nextMemberId++;
            if (m.productTypeName == null) m.productTypeName = typeNames(m.productType);
            members.put(m.account, m);
        }
        bizs = gson.fromJson(expand(seed.bizs), new TypeToken<List<Item>>() {}.getType());
        products = gson.fromJson(expand(seed.products), new TypeToken<List<Item>>() {}.getType());
        news = gson.fromJson(expand(seed.news), new TypeToken<List<News>>() {}.getType());
        msgs = seed.messages;
        unlocks = seed.unlocks;
        channels = seed.channels;
        banners = seed.banners;
        hotSearch = seed.hotSearch;
        for (Item it : concat(bizs, products)) {
            it.time = ago(it.ageHours);
            Member o = owner(it.owner);
            if (it.province == null) it.province = o.province;
            if (it.city == null) it.city = o.city;
        }
        for (Msg m : msgs) {
            m.time = ago(m.ageHours);
            Member to = owner(m.to);
            if (m.typeId == 0) m.typeId = firstType(to);
            if (m.typeName == null) m.typeName = n(to.productTypeName);
            nextMsgId = Math.max(nextMsgId, m.id + 1);
        }
        for (Unlock u : unlocks) u.time = ago(u.ageHours);
        for (News x : news) x.time = ago(x.ageHours);

        route("Reg/CheckPhone", this::checkPhone);
        route("Reg/MsgCode", this::msgCode);
        route("Reg/CheckMsgCode", this::checkMsgCode);
        route("Reg/DoSubmit", this::register);
        route("Login/DoSubmit", this::login);
        route("Login/Out", this::logout);
        route("Login/ForgetPwdDoSubmit", this::forgetPwd);
        route("My/MemberInfo", this::memberInfo);
        route("Home/Index", this::homeIndex);
        route("Home/TypeSearch", this::typeSearch);
        route("Home/HotSearch", p -> ok("获取成功", new ArrayList<>(hotSearch)));
        route("Biz/BizList", p -> itemList(bizs, p, true));
        route("Product/ProductList", p -> itemList(products, p, false));
        route("Biz/ShowBizInfo", p -> showItem(bizs, i(p, "bizInfoId", 0)));
        route("Product/ShowProduct", p -> showItem(products, i(p, "productInfoId", 0)));
        route("Company/CompanyList", this::companyList);
        route("Company/Index", this::companyIndex);
        route("Company/AgentIntention", this::agentIntention);
        route("Agent/AgentList", this::agentList);
        route("Agent/AgentDetail", this::agentDetail);
        route("Agent/AgentCharging", this::agentCharging);
        route("Agent/SalesChannel", p -> ok("获取成功", map(channels, c -> obj("SalesChannelId", c.id, "SalesChannelName", c.name))));
        route("Agent/DoSubmit", this::agentSubmit);
        route("Common/NiMingToken", this::visitorToken);
        route("My/BindDevice", this::bindDevice);
        route("News/NewsList", this::newsList);
        route("News/ShowNewsInfo", this::showNews);
        route("My/MemberMessageList", this::memberMessageList);
        route("My/MemberShowMessageInfo", this::memberShowMessage);
        route("My/OrdMemPayJXB4LookMsg", this::payToLook);
        route("My/MemberBizList", this::memberBizList);
        route("My/RefreshBizList", this::refreshBizList);
        route("My/UpdateMemberInfo", this::updateMemberInfo);
        route("My/UpdateMemberMobile", this::updateMemberMobile);
    }

    private void route(String path, Function<Map<String, String>, Map<String, Object>> handler) {
        routes.put(("/api/" + path).toLowerCase(Locale.ROOT), handler);
    }

    /** A seed section: its "items" plus the rows its "generate" block makes from templates. */
    private static JsonArray expand(JsonObject section) {
        JsonArray out = new JsonArray();
        if (section.has("items")) out.addAll(section.getAsJsonArray("items"));
        JsonObject gen = section.getAsJsonObject("generate");
        if (gen == null) return out;
        JsonArray templates = gen.getAsJsonArray("templates"), suffixes = gen.getAsJsonArray("suffixes");
        for (int i = 0; i < gen.get("count").getAsInt(); i++) {
            JsonObject row = templates.get(i % templates.size()).getAsJsonObject().deepCopy();
            int round = i / templates.size();
            row.addProperty("id", gen.get("firstId").getAsInt() + i);
            row.addProperty("ageHours", i * gen.get("stepHours").getAsDouble());
            if (round > 0) {
                String suffix = suffixes.get((round - 1) % suffixes.size()).getAsString();
                row.addProperty("title", row.get("title").getAsString() + String.format(suffix, round + 1));
                row.addProperty("tuijian", 0);
                row.addProperty("jingjia", 0);
            }
            if (!row.has("click")) row.addProperty("click", (i * 53 + 11) % 400);
            out.add(row);
        }
        return out;
    }

    // ---- account ----

    private Map<String, Object> checkPhone(Map<String, String> p) {
        String phone = s(p, "phone");
        if (phone.isEmpty()) return fail("请输入手机号");
        return byPhone(phone) != null ? fail("该手机号已注册") : ok("手机号可以注册", null);
    }

    private Map<String, Object> msgCode(Map<String, String> p) {
        String phone = s(p, "phone");
        if (phone.isEmpty()) return fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // No SMS goes out, as it would from the app's backend: the code is only printed to
        // standard output next to the phone, and a later request for the same phone replaces it in
        // smsCodes, so only the newest code passes codeMatches.
        System.out.println("[stub-sms] " + phone + " 验证码: " + code);
        return ok("验证码已发送", null);
    }

    private boolean codeMatches(Map<String, String> p) {
        String code = smsCodes.get(s(p, "phone"));
        return code != null && code.equals(s(p, "msgCode"));
    }

    private Map<String, Object> checkMsgCode(Map<String, String> p) {
        return codeMatches(p) ? ok("验证成功", null) : fail("验证码错误");
    }

    private Map<String, Object> register(Map<String, String> p) {
        String account = s(p, "userName"), phone = s(p, "phone");
        if (account.isEmpty() || s(p, "passWord").isEmpty()) return fail("用户名和密码不能为空");
        if (members.containsKey(account)) return fail("该用户名已被注册");
        if (!phone.isEmpty() && byPhone(phone) != null) return fail("该手机号已注册");
        Member m = new Member();
        m.id = nextMemberId++;
        m.account = account;
        m.pwdMd5 = md5(s(p, "passWord"));
        m.phone = phone;
        m.linkMan = s(p, "linkMan");
        m.companyName = s(p, "companyName");
        m.workMode = s(p, "workModeName");
        m.companyAddress = s(p, "companyAddress");
        m.province = s(p, "province");
        m.city = s(p, "city");
        m.coins = 100;
        members.put(account, m);
        return ok("注册成功", null);
    }

    private Map<String, Object> login(Map<String, String> p) {
        Member m = members.get(s(p, "userId"));
        if (m == null || !m.pwdMd5.equalsIgnoreCase(s(p, "passWord"))) return fail("用户名或密码错误");
        String token = newToken();
        tokens.put(token, m.account);
        return ok("登录成功", obj("Token", token, "UserId", m.account, "PassWord", "", "Domain", "",
                "ImagePath", n(m.imagePath), "WorkMode", n(m.workMode), "Verify", m.verify));
    }

    private Map<String, Object> logout(Map<String, String> p) {
        tokens.remove(s(p, "token"));
        return ok("退出成功", null);
    }

    private Map<String, Object> forgetPwd(Map<String, String> p) {
        if (!codeMatches(p)) return fail("验证码错误");
        Member m = members.get(s(p, "userName"));
        if (m == null) return fail("用户不存在");
        if (!s(p, "phone").equals(m.phone)) return fail("手机号与用户名不匹配");
        if (s(p, "newPassWord").isEmpty()) return fail("新密码不能为空");
        m.pwdMd5 = md5(s(p, "newPassWord"));
        tokens.values().removeIf(m.account::equals);
        return ok("修改成功", null);
    }

    private Map<String, Object> memberInfo(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        return ok("获取成功", obj("CompanyName", n(m.companyName), "LinkMan", n(m.linkMan),
                "CompanyMobile", n(m.companyMobile), "CompanyPhone", n(m.companyPhone),
                "ProductType", n(m.productType), "ProductTypeName", n(m.productTypeName),
                "Province", n(m.province), "City", n(m.city), "MarkX", n(m.markX), "MarkY", n(m.markY),
                "AmplyAddress", n(m.amplyAddress), "ImagePath", n(m.imagePath), "QuaCertifiUrl", img(m.quaCertifiUrl),
                "QuaCertifiIsHidden", m.quaCertifiIsHidden, "CompanyDesc", n(m.companyDesc),
                "IsBindPhone", bound(m), "Verify", m.verify));
    }

    // ---- home, types, listings, products ----

    private Map<String, Object> homeIndex(Map<String, String> p) {
        List<Object> gold = new ArrayList<>(), hotBizs = new ArrayList<>();
        for (Member m : members.values()) {
            if ("2".equals(m.vip)) gold.add(obj("ImgUrl", img(m.imagePath), "UserId", m.account, "Title", n(m.companyName)));
        }
        for (Item it : newest(bizs, it -> it.verify == 1 && it.tuijian == 1)) {
            if (hotBizs.size() < 6) hotBizs.add(obj("ImgUrl", img(it.img), "UserId", it.owner, "Title", it.title));
        }
        while (gold.size() < 3) gold.add(adSlot());
        while (hotBizs.size() < 6) hotBizs.add(adSlot());
        List<Object> hotProducts = products.stream().filter(it -> it.verify == 1)
                .sorted(Comparator.comparingInt((Item it) -> -it.tuijian).thenComparingInt(it -> -it.click)).limit(10)
                .map(it -> obj("ImgUrl", img(it.img), "Title", it.title, "ProcuceId", it.id)).collect(Collectors.toList());
        return ok("获取成功", obj("Banners", map(banners, b -> obj("ImgUrl", img(b.img), "UserId", b.userId, "Title", b.title)),
                "GoldCompanys", gold, "HotBizs", hotBizs, "HotProducts", hotProducts));
    }

    private static Map<String, Object> adSlot() {
        return obj("ImgUrl", img("gray.png"), "UserId", "www", "Title", "广告位招租");
    }

    private Map<String, Object> typeSearch(Map<String, String> p) {
        List<Type> sorted = new ArrayList<>(types);
        sorted.sort(Comparator.comparingInt(t -> t.order));
        return ok("获取成功", map(sorted, t -> obj("TopTypeId", t.id, "ParentId", 0, "TypeId", t.id, "TypeLinks", "" + t.id,
                "TypeName", t.name, "OrderNumber", t.order, "Pinyin", t.pinyin, "IconUrl", img(t.icon))));
    }

    private Map<String, Object> itemList(List<Item> items, Map<String, String> p, boolean biz) {
        String province = s(p, "province"), city = s(p, "city"), typeId = s(p, "typeId"), key = s(p, "seachKey");
        List<Item> rows = newest(items, it -> it.verify == 1
                && (province.isEmpty() || province.equals(it.province)) && (city.isEmpty() || city.equals(it.city))
                && (typeId.isEmpty() || typeId.equals("" + it.typeId)) && it.title.contains(key)
                && withinDays(it.time, s(p, "sendTime")));
        return ok("获取成功", map(page(rows, p), it -> {
            Member o = owner(it.owner);
            return obj("BizInfoId", biz ? it.id : 0, "ProductInfoId", biz ? 0 : it.id, "ImgUrl", img(it.img),
                    "Title", it.title, "IsJingjia", it.jingjia, "IsTuijian", it.tuijian, "VipIcon", o.vip,
                    "CompanyName", n(o.companyName), "ClickNum", it.click, "ProductTypeName", typeName(it.typeId));
        }));
    }

    private Map<String, Object> showItem(List<Item> items, int id) {
        Item it = items.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (it == null) return fail("信息不存在");
        if (it.verify != 1) return fail("信息尚未审批通过!");
        it.click++;
        Member o = owner(it.owner);
        return ok("获取成功", obj("Title", it.title, "IsTuijian", it.tuijian, "VipIcon", o.vip, "ClickNum", it.click,
                "ImgUrl", img(it.img), "CompanyName", n(o.companyName), "ProductTypeName", typeName(it.typeId),
                "IsJingjia", it.jingjia, "CompanyAddress", n(o.companyAddress), "Params", n(it.params),
                "ProductDesc", n(it.desc), "UserId", it.owner));
    }

    // ---- companies ----

    private Map<String, Object> companyList(Map<String, String> p) {
        String province = s(p, "province"), city = s(p, "city"), typeId = s(p, "typeId");
        List<Member> rows = members.values().stream()
                .filter(m -> (province.isEmpty() || province.equals(m.province)) && (city.isEmpty() || city.equals(m.city))
                        && (typeId.isEmpty() || typeIds(m.productType).contains(typeId)))
                .sorted(Comparator.comparing((Member m) -> m.vip).reversed().thenComparingInt(m -> m.id))
                .collect(Collectors.toList());
        return ok("获取成功", map(page(rows, p), m -> obj("CompanyInfoId", m.id, "CompanyName", n(m.companyName),
                "UserId", m.account, "ImagePath", img(m.imagePath), "ProvinceCity", n(m.province) + n(m.city), "VipIcon", m.vip)));
    }

    private Map<String, Object> companyIndex(Map<String, String> p) {
        Member m = members.get(s(p, "userId"));
        if (m == null) return fail("企业不存在");
        return ok("获取成功", obj("CompanyDesc", n(m.companyDesc), "CompanyMobile", n(m.companyMobile),
                "CompanyPhone", n(m.companyPhone), "LinkMan", n(m.linkMan), "CompanyAddress", n(m.companyAddress),
                "VipIcon", m.vip, "Pictures", map(m.pictures, kv -> obj("Key", kv.get(0), "Value", img(kv.get(1)))),
                "Products", map(newest(products, it -> it.verify == 1 && it.owner.equals(m.account)),
                        it -> obj("ProductInfoId", it.id, "Title", it.title, "ImgUrl", img(it.img)))));
    }

    private Map<String, Object> agentIntention(Map<String, String> p) {
        Member m = members.get(s(p, "userId"));
        if (m == null) return fail("企业不存在");
        Member viewer = member(p);
        return ok("获取成功", map(page(newest(msgs, x -> x.to.equals(m.account)), p), x -> agentRow(x, viewer)));
    }

    // ---- agents' messages ----

    private Map<String, Object> agentList(Map<String, String> p) {
        String province = s(p, "province"), city = s(p, "city"), typeId = s(p, "typeId");
        Predicate<Msg> filter = x -> n(x.area).contains(province) && n(x.area).contains(city)
                && (typeId.isEmpty() || typeId.equals("" + x.typeId)) && withinDays(x.time, s(p, "sendType"));
        List<Msg> rows;
        if ("1".equals(s(p, "pageType"))) {
            Map<Msg, LocalDateTime> unlockedAt = new HashMap<>();
            for (Unlock u : unlocks) {
                Msg x = msg(u.msg);
                if (x != null && filter.test(x) && lockMatches(u.time, p)) unlockedAt.merge(x, u.time, (a, b) -> a.isAfter(b) ? a : b);
            }
            rows = new ArrayList<>(unlockedAt.keySet());
            rows.sort(Comparator.comparing((Msg x) -> unlockedAt.get(x)).reversed().thenComparing(x -> -x.id));
        } else {
            rows = newest(msgs, filter);
        }
        Member viewer = member(p);
        return ok("获取成功", map(page(rows, p), x -> agentRow(x, viewer)));
    }

    private Map<String, Object> agentDetail(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        Msg x = msg(i(p, "messageId", 0));
        if (x == null) return fail("信息不存在");
        if (m.device == null || !m.device.equals(s(p, "hardwareIdenty"))) return fail("未绑定客户端!");
        if (!isVip(m) && !x.to.equals(m.account) && !unlocked(m, x)) return fail("已绑定客户端,提示扣费查看!");
        return ok("获取成功", detail(x, false));
    }

    private Map<String, Object> agentCharging(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        Msg x = msg(i(p, "msgId", 0));
        if (x == null) return fail("信息不存在");
        if (isVip(m) || x.to.equals(m.account) || unlocked(m, x)) return ok("已解锁,无需重复扣费", detail(x, false));
        return charge(m, x) ? ok("扣费成功", detail(x, false)) : fail("金信币不足,请充值");
    }

    private Map<String, Object> bindDevice(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        switch (s(p, "bindType")) {
            case "0":
                if (s(p, "imei").isEmpty()) return fail("设备号不能为空");
                m.device = s(p, "imei");
                return ok("绑定成功", null);
            case "1":
                m.device = null;
                return ok("解绑成功", null);
            default:
                return fail("参数错误");
        }
    }

    private Map<String, Object> visitorToken(Map<String, String> p) {
        String token = newToken();
        tokens.put(token, "");
        return ok("获取成功", token);
    }

    private Map<String, Object> agentSubmit(Map<String, String> p) {
        if (!tokens.containsKey(s(p, "token"))) return fail("登录已失效");
        Member to = members.get(s(p, "toUserId"));
        if (to == null) return fail("留言对象不存在");
        if (s(p, "agentManName").isEmpty() || s(p, "phone").isEmpty() || s(p, "content").isEmpty()) {
            return fail("请填写联系人、联系电话和留言内容");
        }
        Member from = member(p);
        Msg x = new Msg();
        x.id = nextMsgId++;
        x.to = to.account;
        x.from = from == null ? null : from.account;
        x.title = s(p, "title");
        x.content = s(p, "content");
        x.agentManName = s(p, "agentManName");
        x.phone = s(p, "phone");
        x.wxAccount = s(p, "wxAccount");
        x.qq = s(p, "qq");
        x.area = s(p, "agentArea");
        x.channels = s(p, "salesChannel");
        x.agentType = s(p, "agentType");
        x.typeId = firstType(to);
        x.typeName = n(to.productTypeName);
        x.time = LocalDateTime.now();
        msgs.add(x);
        return ok("提交成功", null);
    }

    // ---- news ----

    private Map<String, Object> newsList(Map<String, String> p) {
        return ok("获取成功", map(page(newest(news, x -> true), p), x -> obj("NewsId", x.id, "Title", x.title,
                "Pics", map(x.pics, Backend::img), "Classname", n(x.classname), "Click", x.click, "Createtime", x.time.format(FMT))));
    }

    private Map<String, Object> showNews(Map<String, String> p) {
        int id = i(p, "newsId", 0);
        News x = news.stream().filter(y -> y.id == id).findFirst().orElse(null);
        if (x == null) return fail("资讯不存在");
        x.click++;
        return ok("获取成功", obj("Title", x.title, "Click", x.click, "Createtime", x.time.format(FMT), "Content", n(x.content)));
    }

    // ---- the member's own ----

    private Map<String, Object> memberMessageList(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        return ok("获取成功", map(page(newest(msgs, x -> x.to.equals(m.account)), p), x -> obj("MessageId", x.id,
                "State", x.read, "AgentArea", n(x.area), "SendTime", x.time.format(FMT), "Title", n(x.title), "Content", n(x.content))));
    }

    private Map<String, Object> memberShowMessage(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        Msg x = msg(i(p, "messageId", 0));
        if (x == null || !x.to.equals(m.account)) return fail("留言不存在");
        if (!isVip(m) && !unlocked(m, x)) return fail("提示普通会员查看,每条需支付30金信币");
        x.read = 1;
        return ok("获取成功", detail(x, true));
    }

    private Map<String, Object> payToLook(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        Msg x = msg(i(p, "msgId", 0));
        if (x == null || !x.to.equals(m.account)) return fail("留言不存在");
        if (isVip(m) || unlocked(m, x)) return ok("已支付,无需重复扣费", null);
        return charge(m, x) ? ok("支付成功", null) : fail("金信币不足,请充值");
    }

    private Map<String, Object> memberBizList(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        return ok("获取成功", map(page(newest(bizs, it -> it.owner.equals(m.account)), p), it -> obj("BizInfoId", it.id,
                "BizTitle", it.title, "ProductPic", img(it.img), "SendTime", it.time.format(FMT), "Verify", it.verify,
                "BizTypeName", typeName(it.typeId))));
    }

    private Map<String, Object> refreshBizList(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        List<String> ids = Arrays.asList(s(p, "bizInfoIds").split(","));
        for (Item it : bizs) {
            if (it.owner.equals(m.account) && ids.contains("" + it.id)) it.time = LocalDateTime.now();
        }
        return ok("刷新成功", null);
    }

    private Map<String, Object> updateMemberInfo(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        if (p.containsKey("companyName")) m.companyName = p.get("companyName");
        if (p.containsKey("linkMan")) m.linkMan = p.get("linkMan");
        if (p.containsKey("companyMobile")) m.companyMobile = p.get("companyMobile");
        if (p.containsKey("companyPhone")) m.companyPhone = p.get("companyPhone");
        if (p.containsKey("productType")) m.productType = p.get("productType");
        if (p.containsKey("productTypeName")) m.productTypeName = p.get("productTypeName");
        if (p.containsKey("province")) m.province = p.get("province");
        if (p.containsKey("city")) m.city = p.get("city");
        if (p.containsKey("markX")) m.markX = p.get("markX");
        if (p.containsKey("markY")) m.markY = p.get("markY");
        if (p.containsKey("amplyAddress")) m.amplyAddress = p.get("amplyAddress");
        if (p.containsKey("imagePath")) m.imagePath = p.get("imagePath").replaceFirst("^" + IMG_HOST, "");
        if (p.containsKey("quaCertifiUrl")) m.quaCertifiUrl = p.get("quaCertifiUrl");
        if (p.containsKey("quaCertifiIsHidden")) m.quaCertifiIsHidden = i(p, "quaCertifiIsHidden", 0);
        if (p.containsKey("companyDesc")) m.companyDesc = p.get("companyDesc");
        return ok("修改成功", null);
    }

    private Map<String, Object> updateMemberMobile(Map<String, String> p) {
        Member m = member(p);
        if (m == null) return fail("登录已失效");
        String phone = s(p, "phone");
        if (phone.isEmpty()) return fail("请输入手机号");
        if (!codeMatches(p)) return fail("验证码错误");
        Member other = byPhone(phone);
        if (other != null && other != m) return fail("该手机号已被其他账号使用");
        m.phone = phone;
        return ok("修改成功", null);
    }

    // ---- shared pieces ----

    private Map<String, Object> agentRow(Msg x, Member viewer) {
        return obj("MessageId", x.id, "AgentArea", n(x.area), "Title", n(x.title), "Content", n(x.content),
                "SendTime", x.time.format(FMT), "Isprivate", x.isPrivate, "IsSeven", x.isSeven, "VipIcon", senderVip(x),
                "State", x.read, "IsBindPhone", viewer == null ? 0 : bound(viewer));
    }

    private Map<String, Object> detail(Msg x, boolean withArea) {
        Map<String, Object> d = obj("MessageId", x.id, "Title", n(x.title), "Content", n(x.content),
                "SendTime", x.time.format(FMT), "Isprivate", x.isPrivate, "IsSeven", x.isSeven, "VipIcon", senderVip(x),
                "ProductTypeName", n(x.typeName), "AgentManName", n(x.agentManName), "Phone", n(x.phone),
                "WxAccount", n(x.wxAccount), "QQ", n(x.qq), "SalesChannelName", channelNames(x.channels));
        if (withArea) d.put("AgentArea", n(x.area));
        return d;
    }

    private boolean charge(Member m, Msg x) {
        if (m.coins < PRICE) return false;
        m.coins -= PRICE;
        Unlock u = new Unlock();
        u.member = m.account;
        u.msg = x.id;
        u.time = LocalDateTime.now();
        unlocks.add(u);
        return true;
    }

    private boolean unlocked(Member m, Msg x) {
        return unlocks.stream().anyMatch(u -> u.msg == x.id && u.member.equals(m.account));
    }

    private static boolean isVip(Member m) {
        return !"0".equals(m.vip);
    }

    private static int bound(Member m) {
        return m.device == null || m.device.isEmpty() ? 0 : 1;
    }

    private String senderVip(Msg x) {
        Member from = x.from == null ? null : members.get(x.from);
        return from == null ? "0" : from.vip;
    }

    private String channelNames(String ids) {
        List<String> wanted = Arrays.asList(n(ids).split(","));
        return channels.stream().filter(c -> wanted.contains("" + c.id)).map(c -> c.name).collect(Collectors.joining(","));
    }

    private String typeName(int id) {
        return types.stream().filter(t -> t.id == id).map(t -> t.name).findFirst().orElse("");
    }

    private String typeNames(String ids) {
        return typeIds(ids).stream().map(id -> typeName(Integer.parseInt(id))).collect(Collectors.joining(","));
    }

    /** The type ids of a member's comma-joined ProductType ("9,8" or "1,3,"). */
    private static List<String> typeIds(String ids) {
        return Arrays.stream(n(ids).split(",")).map(String::trim).filter(id -> id.matches("\\d+")).collect(Collectors.toList());
    }

    private static int firstType(Member m) {
        List<String> ids = typeIds(m.productType);
        return ids.isEmpty() ? 0 : Integer.parseInt(ids.get(0));
    }

    private Member member(Map<String, String> p) {
        String account = tokens.get(s(p, "token"));
        return account == null ? null : members.get(account);
    }

    /** The owner of a seeded row; an empty member if the seed names an unknown account. */
    private Member owner(String account) {
        Member m = members.get(account);
        return m != null ? m : new Member();
    }

    private Member byPhone(String phone) {
        return members.values().stream().filter(m -> phone.equals(m.phone)).findFirst().orElse(null);
    }

    private Msg msg(int id) {
        return msgs.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    /** sendTime / sendType: "100000" or empty = all, "0" = today, "1" = yesterday, N = within the last N days. */
    private static boolean withinDays(LocalDateTime t, String days) {
        if (!days.matches("\\d+") || days.equals("100000")) return true;
        int n = Integer.parseInt(days);
        if (n == 1) return t.toLocalDate().equals(LocalDate.now().minusDays(1));
        return n == 0 ? t.toLocalDate().equals(LocalDate.now()) : !t.isBefore(LocalDateTime.now().minusDays(n));
    }

    /** lockType: "100000" all, "0" today, "1" yesterday, N within N days, "-1" lockStartTime..lockEndTime (whole days). */
    private static boolean lockMatches(LocalDateTime t, Map<String, String> p) {
        String type = s(p, "lockType");
        LocalDate day = t.toLocalDate(), today = LocalDate.now();
        switch (type) {
            case "-1":
                LocalDate from = date(s(p, "lockStartTime")), to = date(s(p, "lockEndTime"));
                return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
            case "0":
                return day.equals(today);
            case "1":
                return day.equals(today.minusDays(1));
            default:
                return withinDays(t, type);
        }
    }

    private static LocalDate date(String s) {
        return s.length() >= 10 && s.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(s.substring(0, 10)) : null;
    }

    /**
     * Seed rows carry an age instead of a fixed date, so their times are counted back from the
     * moment this runs: ageHours 1.5 rounds to 90 minutes, giving now minus 90 minutes with
     * nanoseconds cleared, and the day filters keep matching the same seeded rows however late the
     * stub is started.
     */
    private static LocalDateTime ago(double hours) {
        return LocalDateTime.now().withNano(0).minusMinutes(Math.round(hours * 60));
    }

    private static <T> List<T> newest(List<T> rows, Predicate<T> filter) {
        return rows.stream().filter(filter).sorted(Comparator.comparing(Backend::timeOf).reversed()).collect(Collectors.toList());
    }

    private static LocalDateTime timeOf(Object row) {
        return row instanceof Item ? ((Item) row).time : row instanceof Msg ? ((Msg) row).time : ((News) row).time;
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = Math.max(1, i(p, "pageSize", 35)), index = Math.max(1, i(p, "pageIndex", 1));
        long from = (long) (index - 1) * size;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    private static <T> List<Object> map(List<T> rows, Function<T, Object> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    private static List<Item> concat(List<Item> a, List<Item> b) {
        List<Item> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /** An image reference as an absolute URL: "x.png" is under /img/, "/..." is under the image host. */
    static String img(String ref) {
        if (ref == null || ref.isEmpty() || ref.startsWith("http")) return n(ref);
        return IMG_HOST + (ref.startsWith("/") ? ref : "/img/" + ref);
    }

    static String s(Map<String, String> p, String key) {
        return n(p.get(key));
    }

    static String n(String s) {
        return s == null ? "" : s;
    }

    static int i(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(s(p, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object result) {
        return obj("Code", 0, "Msg", msg, "Result", result);
    }

    static Map<String, Object> fail(String msg) {
        return obj("Code", 1, "Msg", msg, "Result", null);
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
