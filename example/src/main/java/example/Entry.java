/*
 * Copies a validated RegisterForm's values into plain fields when the entry is built, so the entry
 * no longer depends on the form.
 */
package example;

import com.elreno.framework.common.dao.BasicBean;

import java.util.Date;

/**
 * One registration, as the list page shows it.
 */
public class Entry extends BasicBean {
	private String name;
	private String email;
	private String sex;
	private String city;
	/**
	 * Set when the entry is built, which is when RegisterAction accepts a POST.
	 */
	private Date registered = new Date();

	public Entry(RegisterForm form) {
		name = form.getName().getValue();
		email = form.getEmail().getValue();
		sex = form.getSex().getValue();
		// A city whose value is Alpha and whose code is 01 is stored as "Alpha (01)".
		city = form.getCity().getValue() + " (" + form.getCity().getCode() + ")";
	}

	public String getName() { return name; }
	public String getEmail() { return email; }
	public String getSex() { return sex; }
	public String getCity() { return city; }
	public Date getRegistered() { return registered; }
}
