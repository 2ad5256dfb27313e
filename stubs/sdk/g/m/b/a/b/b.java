// Stand-in for the OPPO/HeyTap push data message (R8 name g.m.b.a.b.b as the app imports it):
// e() message id, g() title, c() content, d() custom params.
package g.m.b.a.b;

import java.io.Serializable;

public class b implements Serializable {
    private final String messageId;
    private final String title;
    private final String content;
    private final String params;

    public b(String messageId, String title, String content, String params) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.params = params;
    }

    public String e() {
        return messageId;
    }

    public String g() {
        return title;
    }

    public String c() {
        return content;
    }

    public String d() {
        return params;
    }
}
