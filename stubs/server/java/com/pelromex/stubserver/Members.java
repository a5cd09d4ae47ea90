// Stand-in for the news backend that MMAPI talks to (stubs/server): member accounts.
package com.pelromex.stubserver;

import static com.pelromex.stubserver.NewsContent.str;
import static com.pelromex.stubserver.StubNewsServer.BadRequest;
import static com.pelromex.stubserver.StubNewsServer.log;
import static com.pelromex.stubserver.StubNewsServer.ok;
import static com.pelromex.stubserver.StubNewsServer.required;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts, kept in memory (seeded from accounts.json): registration after a verification code
 * that the log shows, login by password or by a sign-in provider's id (a first sign-in creates
 * the account), the token (guid) checked on every member call, forgotten and changed passwords,
 * deletion, the profile with its photo, the invite code with its use count.
 */
final class Members {

    private static final long CODE_MAX_AGE_MS = 10 * 60 * 1000;
    private static final List<String> PROVIDERS = List.of("apple", "google", "line", "fb");

    private static final class Account {
        String email = "", phone = "", password = "", name = "", image = "";
        String gender = "", birthday = "", address = "";
        String inviteCode = "", recommendedBy = "";
        int codeUse;
        final Map<String, String> providers = new LinkedHashMap<>();
    }

    private static final class Code {
        final String code = String.format("%05d", RANDOM.nextInt(100000));
        final long time = System.currentTimeMillis();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubNewsServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Code> registerCodes = new HashMap<>();
    private final Map<String, Code> resetCodes = new HashMap<>();
    private final Map<String, Account> resetVerified = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private int photos;

    Members(StubNewsServer server) {
        this.server = server;
        for (JsonElement e : server.load("accounts.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.email = str(o, "email");
            a.phone = str(o, "phone");
            a.password = str(o, "password");
            a.name = str(o, "name");
            a.gender = str(o, "gender");
            a.birthday = str(o, "birthday");
            a.address = str(o, "address");
            a.inviteCode = str(o, "inviteCode");
            accounts.add(a);
        }
    }

    synchronized String codeFor(String account) {
        return lastCodes.get(account);
    }

    synchronized JsonObject answer(Request r) {
        switch (r.path) {
            case "/api/member/login":
                return login(r);
            case "/api/member/verify": {
                String account = account(r.get("type"), r.get("account"));
                if (find(account) != null) throw new BadRequest("此帳號已註冊，請直接登入");
                registerCodes.put(account, sendCode(account, "註冊"));
                return ok();
            }
            case "/api/member/register":
                return register(r);
            case "/api/member/forget1": {
                String account = account(r.get("type"), r.get("account"));
                if (find(account) == null) throw new BadRequest("查無此帳號");
                resetCodes.put(account, sendCode(account, "重設密碼"));
                return ok();
            }
            case "/api/member/forget2": {
                String account = required(r, "account", "請輸入帳號");
                check(resetCodes.get(account), r.get("verifyCode"));
                resetCodes.remove(account);
                resetVerified.put(account, find(account));
                return ok();
            }
            case "/api/member/forget3": {
                String account = required(r, "account", "請輸入帳號");
                Account a = resetVerified.get(account);
                if (a == null) throw new BadRequest("請先完成驗證碼驗證");
                a.password = required(r, "password", "請輸入新密碼");
                resetVerified.remove(account);
                tokens.values().removeIf(t -> t == a);
                return ok();
            }
            case "/api/member/recommend": {
                Account inviter = byInviteCode(required(r, "code", "請輸入推薦碼"));
                if (inviter == null) throw new BadRequest("推薦碼不存在：" + r.get("code"));
                return ok();
            }
            case "/api/member/password": {
                Account a = member(r);
                if (a.password.isEmpty()) throw new BadRequest("此帳號沒有設定密碼");
                if (!a.password.equals(r.get("oldPassword"))) throw new BadRequest("舊密碼錯誤");
                a.password = required(r, "newPassword", "請輸入新密碼");
                return ok();
            }
            case "/api/member/invite": {
                Account a = member(r);
                JsonObject answer = ok();
                answer.addProperty("fsRecommendCode", a.inviteCode);
                answer.addProperty("fnCodeUse", a.codeUse);
                return answer;
            }
            case "/api/member/setting": {
                Account a = member(r);
                List<String> types = new ArrayList<>();
                if (!a.password.isEmpty() && !a.email.isEmpty()) types.add("email");
                if (!a.password.isEmpty() && !a.phone.isEmpty()) types.add("phone");
                types.addAll(a.providers.keySet());
                JsonObject answer = ok();
                answer.addProperty("fsAccountID", a.email + "," + a.phone);
                answer.addProperty("fsVerType", String.join(",", types));
                return answer;
            }
            case "/api/member/delete": {
                Account a = member(r);
                accounts.remove(a);
                tokens.values().removeIf(t -> t == a);
                log("account deleted: " + a.name);
                return ok();
            }
            case "/api/member/info":
                return "POST".equals(r.method) ? updateInfo(r) : info(member(r));
            case "/api/member/image": {
                Account a = member(r);
                Request.Upload file = r.files.get("file");
                if (file == null || file.bytes.length == 0) throw new BadRequest("請選擇照片");
                String path = "/uploads/photo-" + (++photos) + ".jpg";
                server.uploads.put(path, file);
                a.image = path;
                JsonObject answer = ok();
                answer.addProperty("fsImage", path);
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject login(Request r) {
        String type = r.get("type");
        Account a;
        if (type.equals("email") || type.equals("phone")) {
            a = find(account(type, r.get("id")));
            if (a == null) throw new BadRequest("帳號不存在");
            if (a.password.isEmpty() || !a.password.equals(r.get("password"))) throw new BadRequest("密碼錯誤");
        } else if (PROVIDERS.contains(type)) {
            String id = required(r, "id", "缺少登入識別碼");
            a = null;
            for (Account x : accounts) if (id.equals(x.providers.get(type))) a = x;
            String email = r.get("email");
            if (a == null && !email.isEmpty()) a = find(email); // links the sign-in to the account of its email
            if (a == null) {
                a = create(r.get("recommendCode"));
                a.email = email;
                a.name = r.get("name");
                a.image = r.get("image");
                log("account created by " + type + " sign-in: " + a.name);
            }
            a.providers.put(type, id);
        } else {
            throw new BadRequest("不支援的登入方式：" + type);
        }
        return session(a);
    }

    private JsonObject register(Request r) {
        String type = r.get("type");
        String account = account(type, r.get("account"));
        if (find(account) != null) throw new BadRequest("此帳號已註冊，請直接登入");
        check(registerCodes.get(account), r.get("verifyCode"));
        String password = required(r, "password", "請輸入密碼");
        String name = required(r, "name", "請輸入姓名");
        Account a = create(r.get("recommendCode"));
        if (type.equals("email")) a.email = account;
        else a.phone = account;
        a.password = password;
        a.name = name;
        registerCodes.remove(account);
        log("account registered: " + account);
        return session(a);
    }

    private JsonObject info(Account a) {
        JsonObject answer = ok();
        answer.addProperty("fsImage", a.image);
        answer.addProperty("fsName", a.name);
        answer.addProperty("fsGender", a.gender);
        answer.addProperty("fsBirthday", a.birthday);
        answer.addProperty("fsEmail", a.email);
        answer.addProperty("fsPhone", a.phone);
        answer.addProperty("fsAddress", a.address);
        answer.addProperty("fsRecommendCode", a.recommendedBy);
        return answer;
    }

    private JsonObject updateInfo(Request r) {
        Account a = member(r);
        String name = required(r, "name", "請輸入姓名");
        String sex = r.get("sex");
        if (!sex.isEmpty() && !sex.equals("M") && !sex.equals("F")) throw new BadRequest("性別錯誤：" + sex);
        String birthday = r.get("birthday");
        if (!birthday.isEmpty()) {
            try {
                LocalDate.parse(birthday);
            } catch (DateTimeParseException e) {
                throw new BadRequest("生日格式錯誤，請用 yyyy-MM-dd：" + birthday);
            }
        }
        String email = r.get("email");
        String phone = r.get("phone");
        if (!email.isEmpty()) account("email", email);
        if (!phone.isEmpty()) account("phone", phone);
        for (Account other : accounts) {
            if (other == a) continue;
            if (!email.isEmpty() && email.equals(other.email)) throw new BadRequest("此 Email 已被其他帳號使用");
            if (!phone.isEmpty() && phone.equals(other.phone)) throw new BadRequest("此手機號碼已被其他帳號使用");
        }
        String code = r.get("recommendCode");
        if (a.recommendedBy.isEmpty() && !code.isEmpty()) recommend(a, code);
        a.name = name;
        a.gender = sex;
        a.birthday = birthday;
        a.email = email;
        a.phone = phone;
        a.address = r.get("address");
        return ok();
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The account name of the type, checked: an email or a mobile number (09 and 8 digits). */
    private static String account(String type, String account) {
        if (type.equals("email")) {
            if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BadRequest("Email 格式錯誤：" + account);
        } else if (type.equals("phone")) {
            if (!account.matches("09\\d{8}")) throw new BadRequest("手機號碼格式錯誤：" + account);
        } else {
            throw new BadRequest("帳號類型錯誤：" + type);
        }
        return account;
    }

    private Account find(String account) {
        for (Account a : accounts) if (account.equals(a.email) || account.equals(a.phone)) return a;
        return null;
    }

    private Account byInviteCode(String code) {
        for (Account a : accounts) if (code.equalsIgnoreCase(a.inviteCode)) return a;
        return null;
    }

    /** The account of the request's token, or Fail. */
    private Account member(Request r) {
        Account a = r.token == null ? null : tokens.get(r.token);
        if (a == null) throw new BadRequest("請先登入會員");
        return a;
    }

    private Code sendCode(String account, String purpose) {
        Code code = new Code();
        lastCodes.put(account, code.code);
        log(purpose + "驗證碼 for " + account + ": " + code.code);
        return code;
    }

    private static void check(Code code, String given) {
        if (code == null) throw new BadRequest("請先取得驗證碼");
        if (System.currentTimeMillis() - code.time > CODE_MAX_AGE_MS) throw new BadRequest("驗證碼已過期，請重新取得");
        if (!code.code.equals(given)) throw new BadRequest("驗證碼錯誤");
    }

    /** A new account with its own invite code, recommended by the code's owner when one is given. */
    private Account create(String recommendCode) {
        Account a = new Account();
        if (!recommendCode.isEmpty()) recommend(a, recommendCode);
        do {
            a.inviteCode = Long.toString(Math.floorMod(RANDOM.nextLong(), 2176782336L), 36).toUpperCase();
        } while (byInviteCode(a.inviteCode) != null);
        accounts.add(a);
        return a;
    }

    private void recommend(Account a, String code) {
        Account inviter = byInviteCode(code);
        if (inviter == null || inviter == a) throw new BadRequest("推薦碼不存在：" + code);
        a.recommendedBy = inviter.inviteCode;
        inviter.codeUse++;
    }

    private JsonObject session(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        JsonObject answer = ok();
        answer.addProperty("guid", token);
        answer.addProperty("fsImage", a.image);
        answer.addProperty("fsName", a.name);
        return answer;
    }
}
