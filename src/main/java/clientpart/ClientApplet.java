/*
 * Shows one ClientPanel in the applet's content pane when the applet initializes.
 */
package clientpart;

import java.awt.Container;

import javax.swing.JApplet;

public class ClientApplet extends JApplet {

   
    public void init() {
        ClientPanel client= new ClientPanel();
        Container contenedor= getContentPane();
        contenedor.add (client);
    }
    
}
