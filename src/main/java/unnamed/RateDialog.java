/*
 * Shows a modal alert asking the user to rate the app, and handles its two commands. Rate opens a
 * platform request, then pauses or ends the MIDlet and stores whether rating was attempted. Exit
 * hands off to the host's midpStop.
 */
package unnamed;

import com.dortavex.template.HitTheBeavers;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
* Dialog asking the user to rate this application.
*/

public final class RateDialog implements CommandListener {

    private String title;
    private Command rateCommand;
    private Command exitCommand;
    private HitTheBeavers midlet;

    public RateDialog(HitTheBeavers midlet, String title) {
        this.title = title;
        this.midlet = midlet;
    }

    public final void show() {
        Alert alert = new Alert(title);
        alert.setString("Why not send love to us by rating.");
        // With a timeout of FOREVER the alert stays up until one of its commands is chosen.
        alert.setTimeout(Alert.FOREVER);

        rateCommand = new Command("Rate", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 2);
        alert.addCommand(rateCommand);
        alert.addCommand(exitCommand);

        alert.setCommandListener(this);
        Display.getDisplay(midlet).setCurrent(alert);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == rateCommand) {

            try {
                boolean flag = midlet.platformRequest("http://store.ovi.mobi/content/346455/comments/add");
                // In MIDP, platformRequest returns true when the MIDlet must exit before the
                // request can be served. In that case it is destroyed; otherwise it is paused.
                if (flag) {
                    midlet.notifyDestroyed();
                } else {
                    midlet.notifyPaused();
                }

                // Recorded only after the request was made without an exception; any failure
                // records No instead.
                RecordPrefs.writeValue("Rated", "Yes");

            } catch (ConnectionNotFoundException e) {
                RecordPrefs.writeValue("Rated", "No");

            } catch (Exception e) {

            RecordPrefs.writeValue("Rated", "No");
            }
        } else if (c == exitCommand) {
            midlet.midpStop();
            
        }
    }
}
