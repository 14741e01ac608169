/*
 * A two-tab Swing panel for viewing a consultation schedule and booking a slot: the first tab
 * shows a 7-row by 3-column grid of texts under a red message, and the second is a form with a
 * date, an hour, name, role, email and reason. All data flows through one OperacionesClienteBD
 * instance, which initComponents2 creates along with a fixed username. Construction has a required
 * order: initComponents2 prepares op, username and dia, and then initComponents builds the widgets
 * from them. After that, picking a date refills the hour combo through rellenaComboHora. Pressing
 * Enviar checks the name and email, sends everything to insertarReserva, and reports the result in
 * a dialog.
 */
package clientpart;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ClientPanel extends javax.swing.JPanel {
    /**
     * The single data-access object for every query in this panel. initComponents2 creates it,
     * initComponents reads the message and the dates from it, rellenaComboHora asks it for hours,
     * and botonEnviarActionPerformed inserts reservations through it.
     */
    private OperacionesClienteBD op;
    /**
     * Set once to the fixed value "admin" in initComponents2. It is passed to every op call except
     * proximasFechas, so each query and reservation made here is made under that one name.
     */
    private String username;
    /**
     * Schedule grid of 7 rows by 3 columns. Row i feeds the bold labelDia i and the plain labels
     * labelDia i1 and labelDia i2. It is allocated empty and then handed to op.verHorario, and the
     * labels show whatever the cells hold once that call returns; a cell left null gives an empty
     * label.
     */
    private String [][] dia;

    /**
     * Creates new form ClientPanel
     */
    public ClientPanel() {
        // initComponents2 must run first, because initComponents reads dia and calls op while
        // building the labels and the date combo. Swapping these two calls would throw a
        // NullPointerException at dia[0][0].
        initComponents2();
        initComponents();

    }

    /**
     * Builds every component and both tabs in one pass, reading live data as it goes: the schedule
     * labels take dia, labelMensaje asks op.getMensaje, and comboFecha asks op.proximasFechas.
     * Nothing in this class updates those labels or dates again, so they are a snapshot taken at
     * construction.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tabPanePrincipal = new javax.swing.JTabbedPane();
        panelHorario = new javax.swing.JPanel();
        labelDia0 = new javax.swing.JLabel();
        labelDia01 = new javax.swing.JLabel();
        labelDia02 = new javax.swing.JLabel();
        labelDia1 = new javax.swing.JLabel();
        labelDia11 = new javax.swing.JLabel();
        labelDia12 = new javax.swing.JLabel();
        labelDia2 = new javax.swing.JLabel();
        labelDia21 = new javax.swing.JLabel();
        labelDia22 = new javax.swing.JLabel();
        labelDia3 = new javax.swing.JLabel();
        labelDia31 = new javax.swing.JLabel();
        labelDia32 = new javax.swing.JLabel();
        labelDia4 = new javax.swing.JLabel();
        labelDia41 = new javax.swing.JLabel();
        labelDia42 = new javax.swing.JLabel();
        labelDia5 = new javax.swing.JLabel();
        labelDia51 = new javax.swing.JLabel();
        labelDia52 = new javax.swing.JLabel();
        labelDia6 = new javax.swing.JLabel();
        labelDia61 = new javax.swing.JLabel();
        labelDia62 = new javax.swing.JLabel();
        labelMensaje = new javax.swing.JLabel();
        panelReserva = new javax.swing.JPanel();
        labelFecha = new javax.swing.JLabel();
        comboFecha = new javax.swing.JComboBox<>();
        labelHora = new javax.swing.JLabel();
        comboHora = new javax.swing.JComboBox<>();
        labelNombre = new javax.swing.JLabel();
        txNombre = new javax.swing.JTextField();
        labelRol = new javax.swing.JLabel();
        txRol = new javax.swing.JTextField();
        labelEmail = new javax.swing.JLabel();
        txEmail = new javax.swing.JTextField();
        labelMotivo = new javax.swing.JLabel();
        scrollMotivo = new javax.swing.JScrollPane();
        textAreaMotivo = new javax.swing.JTextArea();
        botonEnviar = new javax.swing.JButton();

        // The outer layout below gives the tabbed pane preferred sizes of 780 by 578 between
        // container gaps, so the tabs fill about this 800 by 600 area and grow with it.
        setPreferredSize(new java.awt.Dimension(800, 600));

        // Font style 1 is bold and 0 is plain. The first cell of each day row, dia[i][0], is bold
        // and the two cells beside it are plain; this pattern repeats for rows 0 to 6.
        labelDia0.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia0.setText(dia[0][0]);

        labelDia01.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia01.setText(dia[0][1]);

        labelDia02.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia02.setText(dia[0][2]);

        labelDia1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia1.setText(dia[1][0]);

        labelDia11.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia11.setText(dia[1][1]);

        labelDia12.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia12.setText(dia[1][2]);

        labelDia2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia2.setText(dia[2][0]);

        labelDia21.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia21.setText(dia[2][1]);

        labelDia22.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia22.setText(dia[2][2]);

        labelDia3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia3.setText(dia[3][0]);

        labelDia31.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia31.setText(dia[3][1]);

        labelDia32.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia32.setText(dia[3][2]);

        labelDia4.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia4.setText(dia[4][0]);

        labelDia41.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia41.setText(dia[4][1]);

        labelDia42.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia42.setText(dia[4][2]);

        labelDia5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia5.setText(dia[5][0]);

        labelDia51.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia51.setText(dia[5][1]);

        labelDia52.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia52.setText(dia[5][2]);

        labelDia6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelDia6.setText(dia[6][0]);

        labelDia61.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia61.setText(dia[6][1]);

        labelDia62.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        labelDia62.setText(dia[6][2]);

        // Red bold banner above the schedule. Its text comes from op.getMensaje for the current
        // username and is fetched only this once.
        labelMensaje.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        labelMensaje.setForeground(new java.awt.Color(255, 0, 0));
        labelMensaje.setText(op.getMensaje(username));

        javax.swing.GroupLayout panelHorarioLayout = new javax.swing.GroupLayout(panelHorario);
        panelHorario.setLayout(panelHorarioLayout);
        // Horizontal layout: a left column holds the seven bold labels, then comes a fixed
        // 76-pixel gap, then one row group per day with its two plain labels side by side.
        // labelMensaje shares the left edge, and the growable trailing gap of 424 keeps the
        // content pressed to the left.
        panelHorarioLayout.setHorizontalGroup(
            panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelHorarioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelHorarioLayout.createSequentialGroup()
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelDia0)
                            .addComponent(labelDia1)
                            .addComponent(labelDia2)
                            .addComponent(labelDia3)
                            .addComponent(labelDia4)
                            .addComponent(labelDia5)
                            .addComponent(labelDia6))
                        .addGap(76, 76, 76)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelHorarioLayout.createSequentialGroup()
                                .addComponent(labelDia61)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDia62))
                            .addGroup(panelHorarioLayout.createSequentialGroup()
                                .addComponent(labelDia51)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDia52))
                            .addGroup(panelHorarioLayout.createSequentialGroup()
                                .addComponent(labelDia41)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDia42))
                            .addGroup(panelHorarioLayout.createSequentialGroup()
                                .addComponent(labelDia31)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDia32))
                            .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addGroup(panelHorarioLayout.createSequentialGroup()
                                    .addComponent(labelDia21)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(labelDia22))
                                .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(panelHorarioLayout.createSequentialGroup()
                                        .addComponent(labelDia11)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(labelDia12))
                                    .addGroup(panelHorarioLayout.createSequentialGroup()
                                        .addComponent(labelDia01)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(labelDia02))))))
                    .addComponent(labelMensaje))
                .addContainerGap(424, Short.MAX_VALUE))
        );
        // Vertical layout: the message with 28 pixels above and below it, then two separate stacks
        // side by side, one of bold day labels and one of plain label pairs. Because the stacks
        // are independent, each day lines up with its pair only while both stacks keep equal label
        // heights, so changing the font of one column can shift the rows apart.
        panelHorarioLayout.setVerticalGroup(
            panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelHorarioLayout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(labelMensaje)
                .addGap(28, 28, 28)
                .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelHorarioLayout.createSequentialGroup()
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia01)
                            .addComponent(labelDia02))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia11)
                            .addComponent(labelDia12))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia21)
                            .addComponent(labelDia22))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia31)
                            .addComponent(labelDia32))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia41)
                            .addComponent(labelDia42))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia51)
                            .addComponent(labelDia52))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelHorarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelDia61)
                            .addComponent(labelDia62)))
                    .addGroup(panelHorarioLayout.createSequentialGroup()
                        .addComponent(labelDia0)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelDia6)))
                .addContainerGap(322, Short.MAX_VALUE))
        );

        // Tab index follows addTab order: index 0 is this schedule, and index 1 is the booking
        // form added below.
        tabPanePrincipal.addTab("Horario de Consultas", panelHorario);

        labelFecha.setText("Fecha: ");

        // Dates come from op.proximasFechas once, at build time. comboHora is filled from this
        // listener each time the user chooses a date, and once below for the date already selected.
        comboFecha.setModel(new javax.swing.DefaultComboBoxModel<>(op.proximasFechas()));
        comboFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The date is passed as text through toString, so op.horasConsultasDisponibles
                // receives the string form of whatever object proximasFechas supplied.
                rellenaComboHora(comboFecha.getSelectedItem().toString());
            }
        });
        if(comboFecha.getSelectedItem()!=null) rellenaComboHora(comboFecha.getSelectedItem().toString());

        labelHora.setText("Hora:");

        labelNombre.setText("Nombre :");


        labelRol.setText("ROL:");

        txRol.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txRolActionPerformed(evt);
            }
        });

        labelEmail.setText("email:");

        labelMotivo.setText("Motivo:");

        // Twenty columns by five rows set the area's preferred size. The scroll pane lets a longer
        // reason scroll instead of enlarging the form.
        textAreaMotivo.setColumns(20);
        textAreaMotivo.setRows(5);
        scrollMotivo.setViewportView(textAreaMotivo);

        botonEnviar.setText("Enviar");
        botonEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonEnviarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelReservaLayout = new javax.swing.GroupLayout(panelReserva);
        panelReserva.setLayout(panelReservaLayout);
        // Form layout: the date and hour combos share a row with a 71-pixel gap between them, then
        // the labels sit in a left column with their fields to the right. txNombre can stretch
        // from 285, while the role, email and reason fields keep fixed widths of 66, 201 and 285.
        panelReservaLayout.setHorizontalGroup(
            panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelReservaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelReservaLayout.createSequentialGroup()
                        .addComponent(labelFecha)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(71, 71, 71)
                        .addComponent(labelHora)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboHora, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelReservaLayout.createSequentialGroup()
                        .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelRol)
                            .addComponent(labelEmail)
                            .addComponent(labelNombre)
                            .addComponent(labelMotivo))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(txNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                            .addComponent(txRol, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(txEmail, javax.swing.GroupLayout.PREFERRED_SIZE, 201, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(scrollMotivo, javax.swing.GroupLayout.PREFERRED_SIZE, 285, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(botonEnviar))))
                .addContainerGap(432, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // Rows stack from top to bottom: date and hour, name, role, email, reason, then Enviar.
        // Each label is baseline-aligned with its field except Motivo, which aligns with the top
        // of the text area.
        panelReservaLayout.setVerticalGroup(
            panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelReservaLayout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelFecha)
                    .addComponent(comboFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelHora)
                    .addComponent(comboHora, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31)
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelNombre))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRol)
                    .addComponent(txRol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelEmail))
                .addGap(35, 35, 35)
                .addGroup(panelReservaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollMotivo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelMotivo))
                .addGap(18, 18, 18)
                .addComponent(botonEnviar)
                .addContainerGap(227, Short.MAX_VALUE))
        );

        tabPanePrincipal.addTab("Reserva de Hora", panelReserva);

        // The tabbed pane is this panel's only child and stretches with it in both directions,
        // keeping container gaps around it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPanePrincipal, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPanePrincipal, javax.swing.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txRolActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txRolActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_txRolActionPerformed

    /**
     * Validates the form and then submits one reservation. Name and email must each differ from
     * the empty string, so a value made only of spaces passes. Role and reason are not checked and
     * are sent as typed, even if empty.
     */
    private void botonEnviarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonEnviarActionPerformed
        // Parent for the dialogs only. Because it is not inside any window, JOptionPane falls back
        // to its shared root frame, so the dialogs are not anchored to the applet.
        JPanel panel= new JPanel();
        // Shows the error unless both fields are non-empty. For example, name "Ana" with an empty
        // email gives !(true && false) = true, so the error dialog appears and nothing is sent.
        if(!(this.txNombre.getText().compareTo("")!=0&&this.txEmail.getText().compareTo("")!=0)){
            JOptionPane.showMessageDialog(panel, "Debe ingresar su nombre y su email", "Error", JOptionPane.ERROR_MESSAGE);
            
        }else{ 
        // The catch handles an empty hour combo: getSelectedItem returns null when nothing is
        // selected, and calling toString on it throws before insertarReserva runs. Any other
        // NullPointerException raised in this block, including inside insertarReserva, shows the
        // same hour message.
        try{ 
        // Arguments go in this order: date, hour, name, role, email, reason, user. A true result
        // shows the success dialog, and false shows the generic processing error.
        if(op.insertarReserva(this.comboFecha.getSelectedItem().toString(), this.comboHora.getSelectedItem().toString(),
                        this.txNombre.getText(), this.txRol.getText(), this.txEmail.getText() ,this.textAreaMotivo.getText() ,username )){
            JOptionPane.showMessageDialog(panel, "Se ha agregado su reserva correctamente",
                        "Resultado", JOptionPane.INFORMATION_MESSAGE);
        }else{
            JOptionPane.showMessageDialog(panel, "Error al procesar la peticion",
                        "Error" ,JOptionPane.ERROR_MESSAGE);
        }
        }catch(NullPointerException e){
            JOptionPane.showMessageDialog(panel, "Debe ingresar una hora",
                        "Error" ,JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_botonEnviarActionPerformed

    /**
     * Prepares the state that initComponents depends on, in this order: the fixed username, the op
     * instance, the empty 7x3 dia array, and then op.verHorario with the username and array. This
     * way dia has been handed to op before any label reads it.
     */
    private void initComponents2()
    {        
        username="admin";
        op=new OperacionesClienteBD();
        dia= new String[7][3];
        op.verHorario(username,dia);
    }
    
    /**
     * Replaces the list rather than appending to it: removeAllItems first clears the hours of the
     * previously chosen date. Each element of the raw list is added as it is, so a date whose list
     * holds two hours gives a combo of exactly those two. An empty list leaves the combo empty,
     * and Enviar then reports that an hour must be entered.
     */
    private void rellenaComboHora(String seleccionFecha){
        this.comboHora.removeAllItems();
        ArrayList horas=op.horasConsultasDisponibles(seleccionFecha, username);
        for(int i=0;i<horas.size();i++){
            this.comboHora.addItem(horas.get(i));
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton botonEnviar;
    /**
     * Raw type, so its items are whatever objects proximasFechas returns. Code that reads the
     * selection converts it with toString.
     */
    private javax.swing.JComboBox comboFecha;
    /**
     * Filled only by rellenaComboHora. Its selection supplies the hour string for insertarReserva.
     */
    private javax.swing.JComboBox comboHora;
    private javax.swing.JLabel labelMotivo;
    private javax.swing.JLabel labelDia0;
    private javax.swing.JLabel labelDia01;
    private javax.swing.JLabel labelDia02;
    private javax.swing.JLabel labelDia1;
    private javax.swing.JLabel labelDia11;
    private javax.swing.JLabel labelDia12;
    private javax.swing.JLabel labelDia2;
    private javax.swing.JLabel labelDia21;
    private javax.swing.JLabel labelDia22;
    private javax.swing.JLabel labelDia3;
    private javax.swing.JLabel labelDia31;
    private javax.swing.JLabel labelDia32;
    private javax.swing.JLabel labelDia4;
    private javax.swing.JLabel labelDia41;
    private javax.swing.JLabel labelDia42;
    private javax.swing.JLabel labelDia5;
    private javax.swing.JLabel labelDia51;
    private javax.swing.JLabel labelDia52;
    private javax.swing.JLabel labelDia6;
    private javax.swing.JLabel labelDia61;
    private javax.swing.JLabel labelDia62;
    private javax.swing.JLabel labelEmail;
    private javax.swing.JLabel labelFecha;
    private javax.swing.JLabel labelHora;
    private javax.swing.JLabel labelMensaje;
    private javax.swing.JLabel labelNombre;
    private javax.swing.JLabel labelRol;
    private javax.swing.JPanel panelHorario;
    private javax.swing.JPanel panelReserva;
    private javax.swing.JScrollPane scrollMotivo;
    private javax.swing.JTabbedPane tabPanePrincipal;
    private javax.swing.JTextArea textAreaMotivo;
    private javax.swing.JTextField txEmail;
    private javax.swing.JTextField txNombre;
    private javax.swing.JTextField txRol;
    // End of variables declaration//GEN-END:variables
}
