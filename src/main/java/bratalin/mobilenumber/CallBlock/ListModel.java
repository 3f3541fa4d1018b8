/*
 * Holds one phone number with its message and call flags, as one row of the list; the setters are
 * used to mirror checkbox changes after the database has already been updated.
 */
package bratalin.mobilenumber.CallBlock;

public class ListModel {
    private boolean chkMsg = false;
    private boolean chkCall = false;
    private String number = "";
    public ListModel(String num, boolean isChecked_msg, boolean isChecked_call) {
        number = num;
        chkMsg = isChecked_msg;
        chkCall = isChecked_call;
    }
    public boolean getCall() {
        return chkCall;
    }
    public boolean getMsg() {
        return chkMsg;
    }
    public String getNumber() {
        return number;
    }
    public void setCall(boolean isCall) {
        chkCall = isCall;
    }
    public void setMsg(boolean isMsg) {
        chkMsg = isMsg;
    }
}
