/*
 * Checks OperacionesClienteBD against a local MySQL rhc database, working out the expected values
 * from today's date and a fixed weekday schedule. Tests that ask for dates or hours first call
 * verHorario with an empty 7×3 array. The static reservas helper, which ClientPanelTest also uses,
 * counts or deletes only the rows that carry the test email, and each test ends by deleting them.
 */
package clientpart;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/* Corre contra la base rhc de db/rhc.sql: lunes a viernes de 09:00 a 12:00, fin de semana cerrado. */
class OperacionesClienteBDTest {

    static final String EMAIL = "prueba@rhc.test";
    private final OperacionesClienteBD op = new OperacionesClienteBD();

    /* Cuenta las reservas de prueba en esa fecha y hora, o todas si fecha es null, y las borra si se pide. */
    static int reservas(String fecha, String hora, boolean borrar) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost/rhc", "root", "")) {
            // For example, a non-null fecha gives " FROM reservas WHERE email=? AND fecha=? AND
            // hora=?". A null fecha leaves only the email filter, and hora is then ignored.
            String where = " FROM reservas WHERE email=?" + (fecha == null ? "" : " AND fecha=? AND hora=?");
            PreparedStatement st = con.prepareStatement(borrar ? "DELETE" + where : "SELECT COUNT(*)" + where);
            st.setString(1, EMAIL);
            if (fecha != null) {
                st.setString(2, fecha);
                st.setString(3, hora);
            }
            // A delete returns the number of rows removed. COUNT(*) always yields exactly one row,
            // which next() moves onto.
            if (borrar) return st.executeUpdate();
            ResultSet res = st.executeQuery();
            res.next();
            return res.getInt(1);
        }
    }

    @AfterEach
    void borrarReservas() throws Exception {
        reservas(null, null, true);
    }

    @Test
    void mensajeDelAdmin() {
        assertEquals("Las horas se reservan con al menos un dia de anticipacion", op.getMensaje("admin"));
    }

    @Test
    void proximasFechasSonLosDiasAbiertosDeDosSemanas() {
        op.verHorario("admin", new String[7][3]);
        List<String> esperadas = new ArrayList<>();
        // Every date from today through today plus 13 days, except Saturdays and Sundays, in
        // yyyy-MM-dd form. A run on a Monday expects 10 dates.
        for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(14)); d = d.plusDays(1))
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY)
                esperadas.add(d.toString());
        assertEquals(esperadas, List.of(op.proximasFechas()));
    }

    @Test
    void horasDisponiblesSinLaHoraReservada() {
        op.verHorario("admin", new String[7][3]);
        String fecha = op.proximasFechas()[0];
        assertTrue(op.insertarReserva(fecha, "09:10:00", "Prueba", "1-9", EMAIL, "control", "admin"));
        List<String> esperadas = new ArrayList<>();
        // LocalTime prints "09:00" when the seconds are zero, hence the appended ":00". There are
        // 18 slots from 09:00 to 11:50, and dropping the booked 09:10 leaves 17.
        for (LocalTime h = LocalTime.of(9, 0); h.isBefore(LocalTime.NOON); h = h.plusMinutes(10))
            if (!h.equals(LocalTime.of(9, 10))) esperadas.add(h + ":00");
        assertEquals(esperadas, op.horasConsultasDisponibles(fecha, "admin"));
        // Cada dia de la semana lee su propia tabla: un dia cerrado no da horas.
        for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(7)); d = d.plusDays(1)) {
            boolean cerrado = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
            // Over the next seven days, weekend days must give 0 hours, the date booked above 17,
            // and the other weekdays 18.
            int libres = cerrado ? 0 : d.toString().equals(fecha) ? 17 : 18;
            assertEquals(libres, op.horasConsultasDisponibles(d.toString(), "admin").size(), d.toString());
        }
    }

    @Test
    void insertarReservaGuardaLaFilaOFallaSinBase() throws Exception {
        assertTrue(op.insertarReserva("2030-01-07", "10:00:00", "Prueba", "1-9", EMAIL, "control", "admin"));
        assertEquals(1, reservas("2030-01-07", "10:00:00", false));
        // This points at port 1 of the local host, so the connection fails, and insertarReserva
        // must return false rather than throw.
        OperacionesClienteBD sinBase = new OperacionesClienteBD("root", "", "127.0.0.1:1", "rhc");
        assertFalse(sinBase.insertarReserva("2030-01-07", "10:10:00", "Prueba", "1-9", EMAIL, "control", "admin"));
    }

    @Test
    void compararHorasPorHoraYMinuto() {
        // The result is true when the first time's hour and minute are not later than the
        // second's. Seconds are ignored, so 09:10:30 against 09:10:00 is true.
        assertTrue(op.compararHoras("08:50:00", "09:10:00"));
        assertTrue(op.compararHoras("09:00:00", "09:10:00"));
        assertTrue(op.compararHoras("09:10:30", "09:10:00"));
        assertFalse(op.compararHoras("09:20:00", "09:10:00"));
        assertFalse(op.compararHoras("10:00:00", "09:50:00"));
    }
}
