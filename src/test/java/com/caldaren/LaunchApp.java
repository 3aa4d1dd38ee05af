package com.caldaren;

import com.caldaren.stub.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): `mvn -q test -Dtest=LaunchApp [-Dsteps="..."]`. Plain `mvn test` skips it.
 * Starts the API replacement (unless one runs), starts the app from its manifest as Android does,
 * applies the steps in order and saves each screen as PNG plus a view-tree dump under target/launch/.
 * Steps, separated by ';':
 *   click:ID[#N]      click the (N-th) shown view with that id name
 *   text:TEXT         click the first shown view whose text contains TEXT
 *   item:ID:POS       click item POS of the RecyclerView with that id name
 *   type:ID=TEXT      type TEXT into that field; TEXT "@sms:PHONE" is the SMS code the server sent to PHONE
 *   pull:ID           pull the view with that id name down (pull to refresh)
 *   tab:N             pick bottom tab N (0 home, 1 matches, 2 tools, 3 experts, 4 mine)
 *   js:NAME.METHOD(A,B)  call a JS interface method of the shown page, as the page would (ints or text)
 *   back              press back
 *   wait:SECONDS      let the app run
 * Example: -Dsteps="click:agree;tab:1;tab:4"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchApp {

    @BeforeClass
    public static void server() {
        ApiServer.startIfNeeded();
    }

    @Test
    public void launch() throws Exception {
        File dir = new File("target/launch");
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        AppDriver driver = new AppDriver().launch();
        int n = 0;
        driver.save(dir, String.format("%02d-start-%s", n, name(driver)));
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("step " + (++n) + ": " + step);
            apply(driver, step);
            driver.settle(2500);
            driver.save(dir, String.format("%02d-%s-%s", n, step.replaceAll("[^A-Za-z0-9_]+", "_"), name(driver)));
        }
        for (android.content.Intent intent : driver.external) {
            System.out.println("handed to another app: " + intent);
        }
        System.out.println("screens saved in " + dir.getAbsolutePath());
    }

    private static String name(AppDriver driver) {
        return driver.top() == null ? "none" : driver.top().getClass().getSimpleName();
    }

    static void apply(AppDriver driver, String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click":
                String[] idn = arg.split("#");
                driver.click(driver.find(idn[0], idn.length > 1 ? Integer.parseInt(idn[1]) : 0));
                break;
            case "text":
                driver.click(driver.findText(arg));
                break;
            case "item":
                driver.clickItem(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
                break;
            case "type":
                String value = arg.substring(arg.indexOf('=') + 1);
                if (value.startsWith("@sms:")) {
                    value = ApiServer.lastSmsCode(value.substring(5));
                }
                driver.type(arg.substring(0, arg.indexOf('=')), value);
                break;
            case "pull":
                driver.pull(driver.find(arg, 0));
                break;
            case "tab":
                driver.tab(Integer.parseInt(arg));
                break;
            case "js":
                String call = arg.substring(0, arg.indexOf('('));
                List<Object> args = new ArrayList<>();
                String inner = arg.substring(arg.indexOf('(') + 1, arg.lastIndexOf(')'));
                if (!inner.isEmpty()) {
                    for (String a : inner.split(",")) {
                        args.add(a.matches("-?\\d+") ? (Object) Integer.valueOf(a) : a);
                    }
                }
                System.out.println("js answer: " + driver.js(call.substring(0, call.indexOf('.')), call.substring(call.indexOf('.') + 1), args.toArray()));
                break;
            case "back":
                driver.back();
                break;
            case "wait":
                driver.settle((long) (Double.parseDouble(arg) * 1000));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }
}
