// Stand-in for the vivo push notification message model (R8 name g.v.a.o.b as the app uses it):
// i() message id, p() title, e() content, k() custom params.
package g.v.a.o;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class b implements Serializable {
    private final long msgId;
    private final String title;
    private final String content;
    private final Map<String, String> params;

    public b(long msgId, String title, String content, Map<String, String> params) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.params = params == null ? new HashMap<>() : params;
    }

    public long i() {
        return msgId;
    }

    public String p() {
        return title;
    }

    public String e() {
        return content;
    }

    public Map<String, String> k() {
        return params;
    }
}
