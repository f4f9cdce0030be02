/*
 * Declares the four registration inputs with their rules. RegisterAction binds and validates them,
 * and Entry copies their values.
 */
package example;

import com.elreno.framework.common.form.BasicForm;
import com.elreno.framework.common.form.CodeElement;
import com.elreno.framework.common.form.EMailElement;
import com.elreno.framework.common.form.NameElement;
import com.elreno.framework.common.form.RadioGroupElement;

/**
 * The registration form: the city is a name of code type 1 in the code table.
 */
public class RegisterForm extends BasicForm {
	private NameElement name = new NameElement(2, 20);
	private EMailElement email = new EMailElement(false);
	private RadioGroupElement sex = new RadioGroupElement(false);
	/**
	 * Code type 1 is the DMLX value under which Startup inserts the cities.
	 */
	private CodeElement city = new CodeElement(1);

	public RegisterForm() {
		// Label and value are the same string, so the value stored in an Entry is the text shown.
		sex.addValueMap("男", "男");
		sex.addValueMap("女", "女");
	}

	public NameElement getName() { return name; }
	public EMailElement getEmail() { return email; }
	public RadioGroupElement getSex() { return sex; }
	public CodeElement getCity() { return city; }
}
