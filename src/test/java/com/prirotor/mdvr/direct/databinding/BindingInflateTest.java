/*
 * Checks under Robolectric that each generated view-binding class in this package inflates its
 * layout. bindingClasses scans the package's class directories for names ending in Binding.class
 * and returns them sorted with no repeats. The test loads each class by reflection and calls its
 * static inflate, using the one-argument form or else the form that takes a parent. Failures are
 * collected rather than thrown, so one run reports every broken binding, each reduced to its
 * innermost cause.
 */
package com.prirotor.mdvr.direct.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.R;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class inflates its own layout and finds every view it binds there, so a layout
 * that lacks an id or gives a view the wrong class fails here instead of on a screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    private static final String PACKAGE = "com.prirotor.mdvr.direct.databinding";

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The AppTheme wrapper lets theme attributes used by the layouts resolve as they do in the
        // app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = bindingClasses();
        // Pinning the count makes an empty scan fail instead of passing with nothing checked: if
        // the package is not a plain directory, File.list returns null and no names are found.
        assertEquals("binding classes built", 217, names.size());
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> cls = Class.forName(PACKAGE + "." + name);
                ViewBinding binding;
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                    // The receiver is null because inflate is static; an inflation error comes
                    // back wrapped in InvocationTargetException, which rootCause unwraps.
                    binding = (ViewBinding) inflate.invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // the <merge> layout inflates into a parent that becomes its root
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater,
                            new FrameLayout(inflater.getContext()));
                }
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(name + ": null root");
                }
            } catch (Throwable e) {
                failures.add(name + ": " + rootCause(e));
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + names.size() + " bindings failed:\n"
                    + String.join("\n", failures));
        }
    }

    private static String rootCause(Throwable e) {
        // The self-cause check stops the loop on a throwable that is its own cause. For example,
        // InvocationTargetException wrapping InflateException wrapping ClassNotFoundException
        // reports the ClassNotFoundException.
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e.toString();
    }

    /** The *Binding classes of the package, read from its class directories. */
    private static List<String> bindingClasses() throws Exception {
        // a class loader may list the same directory twice
        Set<String> names = new TreeSet<>();
        Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader()
                .getResources(PACKAGE.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            // URL paths keep escapes such as %20 for a space, so the path is decoded before File
            // looks for the directory.
            String[] files = new File(URLDecoder.decode(dirs.nextElement().getPath(), "UTF-8")).list();
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith("Binding.class")) {
                    // For example, FooBinding.class becomes FooBinding, which is then prefixed
                    // with PACKAGE for Class.forName.
                    names.add(f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        // The TreeSet's alphabetical order keeps the failure report in the same order on every
        // run.
        return new ArrayList<>(names);
    }
}
