// Stand-in for j.d.z, renamed Facebook SDK GraphResponse (Facebook login, not served):
// b = the JSON object answered.
package j.d;

import org.json.JSONObject;

public final class z {
    public final JSONObject b;

    public z(JSONObject b) {
        this.b = b;
    }
}
