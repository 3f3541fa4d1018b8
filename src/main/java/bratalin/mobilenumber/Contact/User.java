package bratalin.mobilenumber.Contact;

/**
 * One row of the contacts list: number holds "contact name\nphone", name the operator and state
 * the circle, in the order ContactsFragment passes them.
 */
public class User {
    private String number;
    private String name;
    private String state;

    public User(String number, String name, String state) {
        this.number = number;
        this.name = name;
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
