package com.caldaren;

import com.caldaren.stub.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import android.app.QueuedWork;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
 *   js:NAME.METHOD(A,B)  call a JS interface method of the shown page, as the page would (text, a {...}
 *                     or [...] argument whole; numbers and true/false where the method takes them)
 *   back              press back
 *   wait:SECONDS      let the app run
 * Example: -Dsteps="click:agree;tab:1;tab:4"
 * Each run keeps the app's files and the server's accounts in target/launch-keep; -Dkeep=true starts
 * with them, as a second start of the app on a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchApp {

    @BeforeClass
    public static void server() {
        ApiServer.startIfNeeded();
    }

    @Test
    public void launch() throws Exception {
        File dir = new File("target/launch");
        delete(dir);
        // The app's own files (preferences, databases ...) and the server's accounts outlive a run, as on a
        // device: each run saves them under target/launch-keep, a run with -Dkeep=true puts them back
        // before the app is created (the application is made lazily, on first use).
        File keep = new File("target/launch-keep");
        File data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.caldaren-dataDir").toFile();
        if (Boolean.getBoolean("keep") && keep.isDirectory()) {
            copy(new File(keep, "app"), data);
            File accounts = new File(keep, "server.json");
            if (accounts.isFile()) {
                ApiServer.restoreAccounts(new String(Files.readAllBytes(accounts.toPath()), StandardCharsets.UTF_8));
            }
        }
        AppDriver driver = new AppDriver().launch();
        if (!data.equals(driver.top().getDataDir())) {
            throw new IllegalStateException("the app's files are in " + driver.top().getDataDir() + ", not " + data);
        }
        try {
            steps(driver, dir);
        } finally {
            QueuedWork.waitToFinish();
            delete(keep);
            copy(data, new File(keep, "app"));
            String accounts = ApiServer.savedAccounts();
            if (accounts != null) {
                Files.write(new File(keep, "server.json").toPath(), accounts.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File f : from.listFiles()) {
                copy(f, new File(to, f.getName()));
            }
        } else if (from.isFile()) {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void delete(File f) {
        File[] inside = f.listFiles();
        if (inside != null) {
            for (File x : inside) {
                delete(x);
            }
        }
        f.delete();
    }

    private static void steps(AppDriver driver, File dir) throws Exception {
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
            driver.save(dir, String.format("%02d-%s-%s", n, step.replaceAll("[^\\p{L}\\p{N}_]+", "_"), name(driver)));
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
                // split at the commas outside {...}, [...] and "...": a JSON argument arrives whole
                int depth = 0, from = 0;
                boolean quoted = false;
                for (int i = 0; i <= inner.length() && !inner.isEmpty(); i++) {
                    char c = i < inner.length() ? inner.charAt(i) : ',';
                    if (c == '"' && (i == 0 || inner.charAt(i - 1) != '\\')) {
                        quoted = !quoted;
                    } else if (!quoted && (c == '{' || c == '[')) {
                        depth++;
                    } else if (!quoted && (c == '}' || c == ']')) {
                        depth--;
                    } else if (!quoted && depth == 0 && c == ',') {
                        args.add(inner.substring(from, i).trim());
                        from = i + 1;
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
