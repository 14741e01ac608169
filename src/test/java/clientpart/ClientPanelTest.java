/*
 * Drives the reservation panel on the Swing event thread against the rhc database. Each test
 * builds the applet and reaches the panel's private fields by reflection. The other test class's
 * reservas helper counts the rows saved under the test email, and after each test it deletes them.
 * Sending goes through enviar, which clicks the send button and returns the text of the dialog
 * that appears.
 */
package clientpart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/* Necesita una pantalla (xvfb-run) y la base rhc de db/rhc.sql. */
class ClientPanelTest {

    private ClientPanel panel;

    private ClientPanel abrirApplet() throws Exception {
        ClientApplet applet = new ClientApplet();
        // init runs through invokeAndWait, so the components exist before the test reads them, and
        // the test expects a ClientPanel as the first component of the content pane.
        SwingUtilities.invokeAndWait(applet::init);
        return (ClientPanel) applet.getContentPane().getComponent(0);
    }

    private Object campo(String nombre) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the named field does not exist, so
        // renaming a ClientPanel field breaks these tests.
        java.lang.reflect.Field f = ClientPanel.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(panel);
    }

    /* Pulsa Enviar y devuelve el texto del dialogo que aparece, cerrandolo desde un Timer. */
    private String enviar() throws Exception {
        String[] mensaje = new String[1];
        // The click does not return while the modal dialog is open. So every 100 ms the timer
        // looks for a showing JDialog on the event thread, copies the message of its JOptionPane
        // and disposes it, which lets doClick return. If no dialog ever shows, the result stays
        // null.
        Timer cierre = new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    mensaje[0] = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage().toString();
                    w.dispose();
                }
        });
        cierre.start();
        SwingUtilities.invokeAndWait(((JButton) campo("botonEnviar"))::doClick);
        cierre.stop();
        return mensaje[0];
    }

    @AfterEach
    void borrarReservas() throws Exception {
        // A null date with borrar true deletes every test reservation, so one test's rows cannot
        // change the next test's counts.
        OperacionesClienteBDTest.reservas(null, null, true);
    }

    @Test
    void primeraPestanaMuestraHorarioYMensaje() throws Exception {
        panel = abrirApplet();
        JTabbedPane tabs = (JTabbedPane) panel.getComponent(0);
        assertEquals("Horario de Consultas", tabs.getTitleAt(0));
        List<String> textos = new ArrayList<>();
        for (Component c : ((Container) tabs.getComponentAt(0)).getComponents())
            textos.add(((JLabel) c).getText());
        assertTrue(textos.contains("Las horas se reservan con al menos un dia de anticipacion"));
        String[][] dia = (String[][]) campo("dia");
        for (int i = 0; i < 7; i++) {
            // Indices 0 to 4 must hold 09:00 to 12:00, and indices 5 and 6 must hold 00:00:00 for
            // both times. The day name is taken from the row itself, so only the times are
            // checked.
            String inicio = i < 5 ? "09:00:00" : "00:00:00", termino = i < 5 ? "12:00:00" : "00:00:00";
            assertArrayEquals(new String[] {dia[i][0], inicio, termino}, dia[i]);
            // Every cell of the row, the day name and both times, must appear as a label in the
            // first tab.
            assertTrue(textos.containsAll(List.of(dia[i])));
        }
        assertEquals("Domingo", dia[6][0]);
    }

    @Test
    void enviarValidaYReservaLaHoraElegida() throws Exception {
        panel = abrirApplet();
        JComboBox fechas = (JComboBox) campo("comboFecha");
        JComboBox horas = (JComboBox) campo("comboHora");
        // From 09:00 up to but not including 12:00 in 10-minute steps gives 18 slots.
        assertEquals(18, horas.getItemCount()); // la fecha que viene elegida ya trae sus horas
        SwingUtilities.invokeAndWait(() -> fechas.setSelectedIndex(1));
        String fecha = fechas.getSelectedItem().toString();
        ((JTextField) campo("txEmail")).setText(OperacionesClienteBDTest.EMAIL);
        // With the name empty the send must be refused, and no row may be written.
        assertEquals("Debe ingresar su nombre y su email", enviar());
        assertEquals(0, OperacionesClienteBDTest.reservas(null, null, false));

        ((JTextField) campo("txNombre")).setText("Prueba");
        SwingUtilities.invokeAndWait(() -> horas.setSelectedItem("09:20:00"));
        assertEquals("Se ha agregado su reserva correctamente", enviar());
        // Counting by date and hour proves the row holds exactly the date and slot that were
        // chosen.
        assertEquals(1, OperacionesClienteBDTest.reservas(fecha, "09:20:00", false));
    }
}
