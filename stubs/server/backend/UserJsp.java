package backend;

/** /action/newjson/user.jsp: profiles of the user and of family members. */
public class UserJsp extends Jsp {
	public UserJsp() {
		on("memberinfoedits", LoginJsp::editMember);
		on("getfamilymemberinfo", Family::info);
		on("familymemberedit", Family::edit);
	}
}
