package unnamed;

import java.util.concurrent.TimeUnit;

public class BaseApiConnection {
    protected static final aol formMediaType = aol.a("application/x-www-form-urlencoded; charset=utf-8");
    protected aon newClient() {
        return new aon().x()
                .a(15000L, TimeUnit.MILLISECONDS)
                .b(10000L, TimeUnit.MILLISECONDS)
                .a(true)
                .a();
    }
}
