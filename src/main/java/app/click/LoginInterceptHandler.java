/*
 * Invocation handler for the login proxy: when the stored state shows no login, it redirects the
 * Intent passed as the first argument to LoginActivity, recording the original target class name
 * under key_class_name inside the key_data bundle, and then forwards the call to target either
 * way.
 */
package app.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.normeren.qswrite.mvvm.view.activity.LoginActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.util.PreferenceStore;

/**
 * 动态代理，需要登录的功能就用这个修饰 {@link PermissionFragment#proxy}
 */
public final class LoginInterceptHandler implements InvocationHandler {
    public WritingHomeFragment target;
    public Context context;

    public LoginInterceptHandler(Context context, WritingHomeFragment target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (!PreferenceStore.isLoggedIn(context)) {
            //前置处理
            Intent intent = (Intent) args[0];
            ComponentName componentName = intent.getComponent();
            String className = componentName.getClassName();
            Bundle bundle = intent.getBundleExtra("key_data");
            bundle.putString("key_class_name", className);
            intent.putExtra("key_data", bundle);
            intent.setClass(context, LoginActivity.class);
            args[0] = intent;
        }
        //调用目标对象方法
        method.invoke(target, args);
        // Whatever target returns is dropped; the proxy call always yields null.
        return null;
    }
}
