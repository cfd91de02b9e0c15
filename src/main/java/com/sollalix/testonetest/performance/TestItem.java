/*
 * Runs one named test by loading its core and view classes by reflection, and carries results back
 * through a score plugin and the shared handler. The core runs on a new thread and calls end or
 * realTimeData here. These tag and score the message on that thread, wrap the result in a
 * TestMessage and post it. The manager then receives the message on the handler's thread and calls
 * endExternal or handleMessageExternal, which feed the view and the result callback given to
 * start. The score object is static and shared by all items, so createTestItemScore must run
 * before start for any data to be scored.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

public class TestItem implements ITestItem, ITestItemCallback {

    // test item core
    protected TestItemCore core = null;
    
    // test item score
    protected static ITestItemScore score = null;

    // test item view
    protected ITestItemView view = null;

    /**
     * Serial from the most recent start; it is handed back with every step and end so the caller
     * can tell runs apart.
     */
    private int mSerial = 0;

    /**
     * Set by start; until then, scored data reaches only the view.
     */
    private ITestItemResultCallback testItemCallback = null;

    private TestInfoProvider testInfoProvider = null;

    private ITestHandler testHandler = null;

    /**
     * Name prefix such as Cpu, used to build both the core and the view class names.
     */
    private String testItemClassName = new String();

    public TestItem(ITestHandler handler, TestInfoProvider infoProvider,
            String className) {
        testInfoProvider = infoProvider;
        testHandler = handler;
        testItemClassName = className;
    }

    /**
     * Links core and view in both directions once both exist. It runs after each lazy creation, so
     * whichever of the two is created second completes the link, and later calls only rebind the
     * same pair.
     */
    private void bindCoreView() {
        if (core != null && view != null) {
            core.bindView(view);
            view.bindCore(core);
        }
    }

    /**
     * 
     * 从插件包中反射出分数分析类
     * 
     */
    public static boolean createTestItemScore(Context context, String path) {

        // Returns true when the static score is non-null after loading. That includes a failed
        // load when an earlier load had already succeeded.
        return createTestItemScore_(context, path) != null;
    }

    /**
     * private method for job of create testitemscore
     */
    private static ITestItemScore createTestItemScore_(Context context,
            String path) {

        // The plugin jar must sit directly inside path; the separator is inserted here, so path
        // needs no trailing slash.
        File DEX_FILE = new File(path + File.separator + "testscore_1.jar");

        // Internal storage where the DexClassLoader writes the optimized dex
        // file to.
        final File OPTIMIZED_DEX_DIR = context.getDir("dex", 0);

        // Initialize the class loader with the secondary dex file.
        DexClassLoader cl = new DexClassLoader(DEX_FILE.getAbsolutePath(),
                OPTIMIZED_DEX_DIR.getAbsolutePath(), null,
                context.getClassLoader());

        // On any failure, such as a missing jar, a missing class or a failed cast, the exception
        // is printed and score keeps its previous value, so this method does not throw.
        Class<?> libProviderClazz = null;
        try {
            // Load the library provider class.
            libProviderClazz = cl
                    .loadClass("com.sollalix.testonetest.performance.TestItemScore");
            // Cast the return object to the library provider class. This will
            // fail if the class
            // loader that loaded this class isn't the same as the one that
            // loaded libProviderClazz.
            score = (ITestItemScore) libProviderClazz.newInstance();
        } catch (Exception exception) {
            // Handle exception gracefully here.
            exception.printStackTrace();
        }
        return score;
    }

    /**
     * Returns null when no ITestHandler was supplied; sendMessage then drops every result.
     */
    private TestHandler getTestHandler() {
        if (testHandler != null) {
            return testHandler.getTestHandler();
        }
        return null;
    }

    /**
     * Builds the core on first use. For example, Cpu gives testitems.CpuTestItemCore with a
     * constructor taking (ITestItemCallback, TestInfoProvider). This item is passed as the
     * callback, so the core's end and realTimeData calls land here. If loading fails, core stays
     * null and the next call tries again.
     */
    private TestItemCore getTestItemCore() {

        if (core == null) {

            try {
                Class<?> aClass = Class
                        .forName("com.sollalix.testonetest.performance.testitems."
                                + testItemClassName + "TestItemCore");
                Constructor<?> aConstructorClass = aClass.getDeclaredConstructor(
                        ITestItemCallback.class, TestInfoProvider.class);
                // Allows non-public constructors in the test item classes.
                aConstructorClass.setAccessible(true);

                core = (TestItemCore) aConstructorClass.newInstance(this,
                        testInfoProvider);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bindCoreView();
        return core;
    }

    private ITestItemScore getTestItemScore() {
        return score;
    }

    /**
     * Uses the same lazy scheme as the core. For example, Cpu gives testitems.CpuTestItemView
     * built with (Context, TestInfoProvider). The context from the first successful call is the
     * one the view keeps.
     */
    private ITestItemView getTestItemView(Context context) {

        if (view == null) {

            try {
                Class<?> aClass = Class
                        .forName("com.sollalix.testonetest.performance.testitems."
                                + testItemClassName + "TestItemView");
                Constructor<?> aConstructorClass = aClass.getDeclaredConstructor(
                        Context.class, TestInfoProvider.class);
                aConstructorClass.setAccessible(true);

                view = (ITestItemView) aConstructorClass.newInstance(context,
                        testInfoProvider);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bindCoreView();
        return view;
    }

    /**
     * Overwrites msg.obj, so any score call that reads the core's obj has to happen before this.
     */
    private void sendMessage(Message msg, Object obj) {
        TestMessage tm = new TestMessage();
        tm.obj = obj;
        tm.msgOwner = this;
        msg.obj = tm;
        if (getTestHandler() != null) {
            getTestHandler().sendMessage(msg);
        }
    }

    /**
     * Runs on the core's thread. setData replaces any bundle the core attached, so cores pass raw
     * data through what, the args or obj. The score reads msg before sendMessage replaces obj.
     * With no score loaded, an empty map is posted so the end still reaches the view and the
     * callback.
     */
    @Override
    public void end(Message msg) {
        Bundle b = new Bundle();
        b.putString("className", testItemClassName);
        b.putString("callback", "end");
        msg.setData(b);
        sendMessage(msg, (getTestItemScore() != null) ? getTestItemScore()
                .result(msg) : new HashMap<String, String>());
    }

    /**
     * Unlike end, progress is dropped when no score is loaded, so the view and callback then
     * receive only the end.
     */
    @Override
    public void realTimeData(Message msg) {
        Bundle b = new Bundle();
        b.putString("className", testItemClassName);
        b.putString("callback", "realTimeData");
        msg.setData(b);
        if (getTestItemScore() == null) {
            return;
        }
        sendMessage(msg, getTestItemScore().handleData(msg));
    }

    /**
     * end functions which just be called by message.
     * 
     * @param msg
     */
    public void endExternal(Message msg) {
        // Runs on the handler's thread. obj was set by sendMessage, so tm.obj holds the score's
        // map.
        TestMessage tm = (TestMessage) msg.obj;
        HashMap<String, String> data = (HashMap<String, String>) tm.obj;
        // The view is null unless createTestView, or a start for a core that needs a view, has
        // run.
        if (view != null) {
            view.end(data);
        }
        if (testItemCallback != null) {
            testItemCallback.end(data, mSerial);
        }
    }

    /**
     * real time functions which just be called by message.
     * 
     * @param msg
     */
    public void handleMessageExternal(Message msg) {
        // Progress counterpart of endExternal; it is also called on the handler's thread.
        TestMessage tm = (TestMessage) msg.obj;
        HashMap<String, String> data = (HashMap<String, String>) tm.obj;
        if (view != null) {
            view.step(data);
        }
        if (testItemCallback != null) {
            testItemCallback.step(data, mSerial);
        }
    }

    /**
     * Forwards to the core's cancel, building the core first if it has not been built yet.
     */
    @Override
    public void cancel() {
        if (getTestItemCore() != null) {
            getTestItemCore().cancel();
        }
    }

    /**
     * The view is cached, so repeated calls return the same View object.
     */
    @Override
    public View createTestView(Context context) {
        if (getTestItemView(context) != null) {
            return getTestItemView(context).view();
        }
        return null;
    }

    /**
     * info and needView both build the core on their first call, so even asking for info loads the
     * core class.
     */
    @Override
    public TestItemInfo info() {
        return (getTestItemCore() != null) ? getTestItemCore().info() : null;
    }

    @Override
    public boolean needView() {
        return (getTestItemCore() != null) ? getTestItemCore().needView()
                : false;
    }

    /**
     * Stores the callback and serial. When the core asks for a view, it creates the view first, on
     * the caller's thread, so step and end have a target. It then runs the core on a new thread,
     * where run calls test. Returns 0 when started and -1 when the core class could not be built.
     * A second start reuses the same cached core on another new thread.
     */
    @Override
    public int start(Context context,
            ITestItemResultCallback testItemCallback_, int serial) {
        testItemCallback = testItemCallback_;
        mSerial = serial;
        if (getTestItemCore() != null) {
            if (getTestItemCore().needView()) {
                createTestView(context);
            }
            (new Thread(getTestItemCore())).start();
            return 0;
        }
        return -1;

    }

}
