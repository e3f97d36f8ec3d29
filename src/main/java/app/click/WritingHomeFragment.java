package app.click;

import android.content.Intent;

/**
 * 登录拦截代理的接口，由 {@link LoginInterceptHandler} 代理；第一个参数必须是 Intent。
 */
public interface WritingHomeFragment {

    void startActivity(Intent intent);
}
