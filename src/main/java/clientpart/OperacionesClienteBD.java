/*
 * Reads a user's weekly consultation schedule and stored message from a MySQL database, works out
 * which dates and ten-minute time slots are still open for booking, and inserts new bookings into
 * the reservas table. Each database method opens its own JDBC connection from the url, login and
 * passBD fields, runs prepared statements and closes the connection, printing exceptions instead
 * of throwing them. verHorario must run before proximasFechas, because it stores the filled
 * schedule array in diaOp, which proximasFechas reads. horasConsultasDisponibles combines one
 * day's reservas rows with that weekday's start and end times, using compararHoras for the range
 * test.
 */
package clientpart;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class OperacionesClienteBD 
{
  private String bd="rhc";
  private String login="root";
  private String passBD="";
  private String hostname="localhost";
  /**
   * Built once from the default hostname and bd when the field initialisers run; changing hostname
   * or bd afterwards does not change it.
   */
  private String url ="jdbc:mysql://"+hostname+"/"+bd; 
  /**
   * Same array object the caller passed to verHorario, so proximasFechas sees any later writes the
   * caller makes to it.
   */
  private String [][] diaOp;
  private ArrayList diaLista;
  private final int INTERVALOS=10; // minutos entre cada hora de consulta
  
  public OperacionesClienteBD() {
  }
  public OperacionesClienteBD(String login,String passBD,String hostname,String bd) {
      this.login=login;
      this.passBD=passBD;
      this.hostname=hostname;
      this.bd=bd;
      // The field initialisers ran before this body with the default hostname and bd, so url has
      // to be rebuilt from the new values.
      url ="jdbc:mysql://"+hostname+"/"+bd;
  }
  /**
   * Fills row i of dia with the weekday name, start time and end time read from the table named
   * after that weekday, Lunes first and Domingo last, so dia needs at least 7 rows of 3 columns.
   * The schedule goes back through dia and diaOp, and the boolean is false on every path.
   */
  public boolean verHorario(String user,String[][] dia) {
	String[] diaDeLaSemana={"Lunes","Martes","Miercoles","Jueves","Viernes","Sabado","Domingo"};
	String cSelect="";
        PreparedStatement stmt;
        ResultSet res;
        Connection          con=null;
        diaOp = dia;
        try{
            // Cargamos el Driver y creamos una instancia de él
            
            Class.forName("com.mysql.jdbc.Driver").newInstance();
            // Obtenemos una conexión válida con la base de datos
            con = DriverManager.getConnection(url, login, passBD);
            if(con!=null) {
                        /* bucle que recorrera los 7 dias y obtendra la hora de inicio y termino
                        guardandolo en el objeto dia */
                        for(int i=0;i<7;i++){
                            // Preparamos la sentencia para ser enviada por la red
                            cSelect = "SELECT horainicio, horatermino FROM "
                            +diaDeLaSemana[i]+" ";
                            cSelect += "WHERE user=?";
                            stmt = con.prepareStatement(cSelect);
                            stmt.setString(1, user);
                            res = stmt.executeQuery();
                            // Se obtiene los valores en un ResultSet
                            while(res.next()){
                            	dia[i][0]=diaDeLaSemana[i]; // Dia 
                                dia[i][1]=res.getString("horainicio"); // Hora de Inicio
                                dia[i][2]=res.getString("horatermino"); // Hora de Termino
                            }
                            res.close();
                            stmt.close();
                        }
                con.close();
            }
        } catch(SQLException ex){
            System.out.println("Operación Login error: "+ex);
        } catch(ClassNotFoundException ex) {
            System.out.println("Operación Login error: "+ex);
        } catch (InstantiationException ex) {
            System.out.println("Operación Login error: "+ex);
        } catch (IllegalAccessException ex) {
            System.out.println("Operación Login error: "+ex);
        } finally {
            // Closing the connection also closes its statements and result sets.
            try{ if(con!=null) con.close(); }catch(SQLException ex){}
        }
        return false;
  }
  
  /**
   * Returns the mensaje column from admin for the user: the last row read if several match, null
   * if none match or an exception is printed.
   */
  public String getMensaje(String user){
      String mensaje=null;
      PreparedStatement stmt;
      Connection con=null;
      ResultSet res;
      String cSelect="";
        try{
            // Cargamos el Driver y creamos una instancia de él
            Class.forName("com.mysql.jdbc.Driver").newInstance();
            // Obtenemos una conexión válida con la base de datos
            con = DriverManager.getConnection(url, login, passBD);
            if(con!=null) {
                cSelect = "SELECT mensaje FROM admin WHERE user=?";
                stmt = con.prepareStatement(cSelect);
                stmt.setString(1, user);
                res = stmt.executeQuery();
                // Se obtiene los valores en un ResultSet
                 while(res.next()){
                    mensaje = res.getString("mensaje");
                 }
                res.close();
                stmt.close();
                con.close();
            }
        } catch(SQLException ex){
            System.out.println("Operación Login error: "+ex);
        } catch(ClassNotFoundException ex) {
            System.out.println("Operación Login error: "+ex);
        } catch (InstantiationException ex) {
            System.out.println("Operación Login error: "+ex);
        } catch (IllegalAccessException ex) {
            System.out.println("Operación Login error: "+ex);
        } finally {
            // Closing the connection also closes its statements and result sets.
            try{ if(con!=null) con.close(); }catch(SQLException ex){}
        }
        return mensaje;
  }
	
	
	/**
	 * Lists the dates, formatted yyyy-MM-dd, in the 14 days starting today whose weekday has both
	 * start and end times other than 00:00:00 in diaOp. Needs verHorario to have run first; a
	 * weekday whose times it could not read counts as closed.
	 */
	public String[] proximasFechas() {
		int j=0,k=0,count=0;
		diaLista=new ArrayList();
		String[] proximasFechas=null;
		Calendar calendario = new GregorianCalendar();
		java.util.Date miDate = calendario.getTime();
		/***** OBTENIENDO LA FECHA ACTUAL *****/
		SimpleDateFormat formatoFecha= new SimpleDateFormat("yyyy-MM-dd");
		formatoFecha.format(miDate);
		for(j=0;j<7;j++){
                    	// A day counts as open only when neither time equals 00:00:00; the numbers
                    	// added follow Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7.
                    	if(diaOp[j][1]!=null && diaOp[j][2]!=null && (diaOp[j][1].compareTo("00:00:00")!=0) && (diaOp[j][2].compareTo("00:00:00")!=0))
                    	{
                    		if(diaOp[j][0].compareTo("Lunes")==0)
                    			diaLista.add(2);
                    		else
                    		if(diaOp[j][0].compareTo("Martes")==0)
                    			diaLista.add(3);
                    		else
                    		 if(diaOp[j][0].compareTo("Miercoles")==0)
                    			diaLista.add(4);
                    		 else
                    		  if(diaOp[j][0].compareTo("Jueves")==0)
                    			diaLista.add(5);
                    		  else
                    		  if(diaOp[j][0].compareTo("Viernes")==0)
                    			diaLista.add(6);
                    		  else
                    		  if(diaOp[j][0].compareTo("Sabado")==0)
                    			diaLista.add(7);
                    		  else
                    			if(diaOp[j][0].compareTo("Domingo")==0)
                        			diaLista.add(1);  
                    		  	// Runs once per open day, outside the else-if chain.
                    		  	count++;
                    	}
                }
                // Every weekday occurs exactly twice in the 14 days scanned, so there are two
                // dates per open day; with Monday and Wednesday open, count is 2 and the array
                // holds four dates.
                proximasFechas=new String[count*2];
		for(j=0;j<14;j++)
		{
			// The int is boxed to Integer so contains matches the Integers added above.
			if(diaLista.contains((Integer)calendario.get(Calendar.DAY_OF_WEEK)))
                            {
				proximasFechas[k]=formatoFecha.format(miDate);k++;}
			calendario.add(Calendar.DATE, 1);
			miDate = calendario.getTime();
		}
		return proximasFechas;
	}
	
	//retorna las horas de consultas disponibles
	public ArrayList horasConsultasDisponibles(String fecha,String user){
                int a,m,d,nroDia;
	        String aS,mS,dS; // partes de la fecha (año-mes-dia)
	        // The date is split on its two dashes: the first part becomes the year a, the second
	        // the month m, the third the day d; a string without two dashes makes substring throw.
	        int indx=fecha.indexOf("-",0);
	        aS=fecha.substring(0, indx);
	        int indx2=fecha.indexOf("-",indx+1);
	        mS=fecha.substring(indx+1, indx2);
	        int len=fecha.length();
	        dS=fecha.substring(indx2+1, len);
	        a=Integer.valueOf(aS);
	        m=Integer.valueOf(mS);
	        d=Integer.valueOf(dS);
                PreparedStatement stmt;
                PreparedStatement stmt2;
	        String cSelect;
	        String cSelect2;
	        ArrayList horaOcupada=new ArrayList();
	        String horaInicio=null;
	        String horaTermino=null;
	        ResultSet res1,res2;
	        Connection con=null;
	        //***** OBTENIENDO LA FECHA *****
	        Calendar calendario = new GregorianCalendar(a,m-1,d);
	        nroDia = calendario.get(Calendar.DAY_OF_WEEK);
	        //========================================================
	        //===obteniendo todas las horas de consultas ocupadas=====
	        //========================================================
	        // Establecemos conexion con la base de datos MySQL
	        try{
	            // Cargamos el Driver y creamos una instancia de él
                    Class.forName("com.mysql.jdbc.Driver").newInstance();
	            // Obtenemos una conexión válida con la base de datos
	            con = DriverManager.getConnection(url, login, passBD);
                    if(con!=null) {
	                // Preparamos la sentencia para ser enviada por la red
	                cSelect = "SELECT hora FROM reservas WHERE user=? AND fecha=?";
	                stmt = con.prepareStatement(cSelect);
	                stmt.setString(1, user);
	                // The date is bound as year, month and day joined by colons with no zero
	                // padding, so month 5 is sent as 5.
	                stmt.setString(2, a+":"+m+":"+d);
	                res1 = stmt.executeQuery();
	                /* Bucle que guarda las horas ya reservadas de ese dia */
	                while(res1.next()){
	                        horaOcupada.add(res1.getString("hora"));
	                }
	                /*=================================================================================*/
	                /* obteniendo hora inicio y hora termino especifica del dia 
	                que selecciono el usuario */
	                cSelect2 = "SELECT horainicio,horatermino FROM "+convertNum2Dia(nroDia)+" WHERE user=? ";
	                stmt2 = con.prepareStatement(cSelect2);
	                stmt2.setString(1, user);
	                res2 = stmt2.executeQuery();
	                // With several schedule rows the last one wins; with none, horaInicio and
	                // horaTermino stay null.
	                while(res2.next()){
	                	horaInicio=res2.getString("horainicio");
	        		horaTermino=res2.getString("horatermino");
	                }
	                res1.close();
	                res2.close();
	                stmt.close();
	                stmt2.close();
	                con.close();
                    }
	        } catch(SQLException ex){
	            System.out.println("Operación horaConsultasDisponibles error: "+ex);
	        } catch(ClassNotFoundException ex) {
	            System.out.println("Operación horaConsultasDisponibles error: "+ex);
	        } catch (InstantiationException ex) {
	            System.out.println("Operación horaConsultasDisponibles error: "+ex);
	        } catch (IllegalAccessException ex) {
	            System.out.println("Operación horaConsultasDisponibles error: "+ex);
	        } finally {
	            // Closing the connection also closes its statements and result sets.
	            try{ if(con!=null) con.close(); }catch(SQLException ex){}
	        }
	        /**************************************************************************************************/
	        /*=====poniendo todas las horas del dia en un arreglo y escogiendo los con hora libre para el paciente=====*/
	        int total=(24*60)/INTERVALOS;
                int i=0;
	        ArrayList totalIntervalos=new ArrayList();
	        if(horaInicio==null||horaTermino==null) return totalIntervalos; // sin horario leido no hay horas
	        Calendar calendarioH = new GregorianCalendar(1986,7,17); /* fecha arbitraria; solo se usa la hora */
                System.out.println("HoraActual: "+horaOcupada);
	        // calendarioH starts at midnight, so the first slot is 00:00:00 and each pass adds
	        // INTERVALOS minutes.
	        do {
		 	java.util.Date myDate = calendarioH.getTime();	
			SimpleDateFormat formatHora= new SimpleDateFormat("HH:mm:ss");
	   		String horaActual = formatHora.format(myDate);
	   		// Keeps a slot when start <= slot and not end <= slot, compared by hour and minute
	   		// only, and when the exact string is not among the booked hours. With start 09:00:00
	   		// and end 10:00:00, the slots 09:00:00 to 09:50:00 qualify, six in all.
	   		if(compararHoras(horaInicio,horaActual)==true) // si hora actual es mayor o igual a Hora Inicio
	   			if(compararHoras(horaTermino,horaActual)==false) // si hora actual es menor a hora termino
	   				if(horaOcupada.contains(horaActual)==false) /* si no contine la hora actual */{
	   					totalIntervalos.add(horaActual);
	   				}
	   		calendarioH.add(Calendar.MINUTE,INTERVALOS);
	   		i=i+1;
	        } while (i<total);
		return totalIntervalos;
	
	}
	
	 /**
	  * Maps Calendar.DAY_OF_WEEK numbers, with Sunday as 1, to lower-case table names; anything
	  * outside 1 to 7 gives null.
	  */
	 private String convertNum2Dia(int numDia) {
	 	switch(numDia) {
	 		case 1: return "domingo";
	 		case 2: return "lunes";
	 		case 3: return "martes";
	 		case 4: return "miercoles";
	 		case 5: return "jueves";
	 		case 6: return "viernes";
	 		case 7: return "sabado";
	 	 	default: return null;
	 	 }
	}
	 
	 /* si s1<=s2 (horas y minutos) retorna verdadero */
	 public boolean compararHoras(String s1, String s2){
	 	String h1S,h2S,m1S,m2S;
	 	int indx,indx2;
	 	indx=s1.indexOf(":",0);
	 	h1S=s1.substring(0, indx);
	 	indx2=s1.indexOf(":",indx+1);
	 	m1S=s1.substring(indx+1,indx2);
	 	int h1=Integer.valueOf(h1S);
	 	int m1=Integer.valueOf(m1S);
	 	indx=s2.indexOf(":",0);
	 	h2S=s2.substring(0, indx);
	 	indx2=s2.indexOf(":",indx+1);
	 	m2S=s2.substring(indx+1,indx2);
	 	int h2=Integer.valueOf(h2S);
	 	int m2=Integer.valueOf(m2S);
	 	
	 	if(h1<h2) return true;
	 	else
	 		if(h1==h2){
	 			if(m1<=m2) return true;
	 			else return false;
	 		}else return false;
	 }
	 
	 /**
	  * Inserts one reservas row from the seven values in column order. Returns true once
	  * executeUpdate finishes, even if it reports zero rows, and false when an exception is
	  * printed.
	  */
	 public boolean insertarReserva(String fecha,String hora,String nombre,String rol,String email,String motivo,String user){
	     PreparedStatement stmt;
	     Connection con=null;
	     try { // Le pedimos al SQL
	         Class.forName("com.mysql.jdbc.Driver").newInstance();
	         con=DriverManager.getConnection(url, login, passBD);
	         if (con == null) {
	             return false;
	         } else {
	             stmt = con.prepareStatement("INSERT INTO reservas (fecha,hora,nombre,rol,email,motivo,user)" +
	                     " VALUES (?,?,?,?,?,?,?)");
	             stmt.setString(1, fecha);
	             stmt.setString(2, hora);
	             stmt.setString(3, nombre);
	             stmt.setString(4, rol);
	             stmt.setString(5, email);
	             stmt.setString(6, motivo);
	             stmt.setString(7, user);
	             int res=stmt.executeUpdate();
	             if (res!=0) System.out.println("INSERT OK");
	             // Procedemos a cerrar el Statement y Connection
	             stmt.close();
	             con.close();
	             return true;
	         }
	     } catch (SQLException ex) {
	         System.out.println("Operación INSERT error: "+ex);
	     } catch (ClassNotFoundException ex) {
	         System.out.println("Operación INSERT error: "+ex);
	     } catch (InstantiationException ex) {
	         System.out.println("Operación INSERT error: "+ex);
	     } catch (IllegalAccessException ex) {
	         System.out.println("Operación INSERT error: "+ex);
	     } finally {
	         // Closing the connection also closes its statement.
	         try{ if(con!=null) con.close(); }catch(SQLException ex){}
	     }
             return false;
	 }
}
