-- Base de datos rhc: horario semanal, mensaje y reservas de horas de consulta.
DROP DATABASE IF EXISTS rhc;
CREATE DATABASE rhc;
USE rhc;

CREATE TABLE admin (user VARCHAR(50) NOT NULL, mensaje VARCHAR(255));
CREATE TABLE lunes (user VARCHAR(50) NOT NULL, horainicio TIME, horatermino TIME);
CREATE TABLE martes LIKE lunes;
CREATE TABLE miercoles LIKE lunes;
CREATE TABLE jueves LIKE lunes;
CREATE TABLE viernes LIKE lunes;
CREATE TABLE sabado LIKE lunes;
CREATE TABLE domingo LIKE lunes;
CREATE TABLE reservas (fecha DATE, hora TIME, nombre VARCHAR(100), rol VARCHAR(20),
                       email VARCHAR(100), motivo TEXT, user VARCHAR(50));

INSERT INTO admin VALUES ('admin', 'Las horas se reservan con al menos un dia de anticipacion');
-- De lunes a viernes en la manana; un dia cerrado tiene 00:00:00 en ambas horas.
INSERT INTO lunes VALUES ('admin', '09:00:00', '12:00:00');
INSERT INTO martes VALUES ('admin', '09:00:00', '12:00:00');
INSERT INTO miercoles VALUES ('admin', '09:00:00', '12:00:00');
INSERT INTO jueves VALUES ('admin', '09:00:00', '12:00:00');
INSERT INTO viernes VALUES ('admin', '09:00:00', '12:00:00');
INSERT INTO sabado VALUES ('admin', '00:00:00', '00:00:00');
INSERT INTO domingo VALUES ('admin', '00:00:00', '00:00:00');
