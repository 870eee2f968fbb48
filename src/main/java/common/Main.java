package common;

import form.report.Inventory;

import java.awt.EventQueue;
import java.time.Year;

import javax.swing.JFrame;

/**
 * The start, a plain stand-in for the larger program's sign-in: each argument is a right of the
 * user (for example "Receiving Report - Show Cost"), the login year is the current year.
 */
public class Main {

    public static void main(String[] args) {
        LoginInfo.signIn(Year.now().getValue(), args);
        EventQueue.invokeLater(() -> {
            Inventory form = new Inventory();
            form.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            form.setVisible(true);
        });
    }
}
