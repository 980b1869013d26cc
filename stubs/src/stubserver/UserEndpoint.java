package stubserver;

/**
 * user.do of the stand-in server: login (LoginAndSaveTask, CheckLoginTask, LoginParser),
 * register, ChangePassword and UpdateUserInfo (their tasks). The login session cookie is set
 * for Domain .example, so it reaches every server name the app calls.
 */
final class UserEndpoint extends Endpoint {

	UserEndpoint() {
		super("user");
		on("login", this::login);
		on("register", this::register);
		on("ChangePassword", this::changePassword);
		on("UpdateUserInfo", this::updateUserInfo);
	}

	private void login(Call c) {
		State.User u = c.state.users.get(c.text("UserName"));
		if (u == null || !u.password.equals(c.param("Password"))) {
			c.code = State.REFUSED;
			return;
		}
		String sid = c.state.login(u);
		c.exchange.getResponseHeaders().add("Set-Cookie", Call.COOKIE + "=" + sid + "; Domain=.example; Path=/");
		String now = Catalogue.format(State.nowSeconds());
		c.tag("USERID", u.id).tag("USERNAME", u.name).tag("SID", sid)
				.tag("MODIFYTIME", now);
		for (String f : State.PROFILE) {
			c.tag(f.toUpperCase(), u.profile.get(f));
		}
	}

	private void register(Call c) {
		String name = c.text("UserName");
		if (name.isEmpty() || c.text("Password").isEmpty()) {
			c.code = State.BAD_REQUEST;
			return;
		}
		State.User u = c.state.register(name, c.param("Password"));
		if (u == null) {
			c.code = State.NAME_TAKEN;
			return;
		}
		u.profile.put("Mail", c.text("Mail"));
		u.profile.put("Phone", c.text("Phone"));
	}

	private void changePassword(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		if (!c.user.password.equals(c.param("OldPassword"))) {
			c.code = State.REFUSED;
		} else if (c.text("NewPassword").isEmpty()) {
			c.code = State.BAD_REQUEST;
		} else {
			c.user.password = c.param("NewPassword");
		}
	}

	/** Sets each profile field the request carries. */
	private void updateUserInfo(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		for (String f : State.PROFILE) {
			if (c.param(f) != null) {
				c.user.profile.put(f, c.text(f));
			}
		}
	}
}
