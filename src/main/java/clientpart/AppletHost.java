/*
 * Stands in for an applet host, since the served one (javaws of icedtea-netx) cannot run applets
 * on Java 17: creates the ClientApplet, calls init() and start() and shows it in a window.
 */
package clientpart;

import javax.swing.JFrame;

public class AppletHost {

    public static void main(String[] args) {
        ClientApplet applet= new ClientApplet();
        applet.init();
        applet.start();
        JFrame ventana= new JFrame("Reserva de Hora");
        ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ventana.add(applet);
        ventana.pack();
        ventana.setVisible(true);
    }
}
