#!/bin/bash
# Arranca un MariaDB propio del proyecto en 127.0.0.1:3306 (root sin clave) con la base rhc cargada.
# Datos en db/data; se detiene con: kill $(cat db/data/mariadb.pid)
set -e
cd "$(dirname "$0")"
datos="$PWD/data"
if [ ! -d "$datos/mysql" ]; then
    mariadb-install-db --no-defaults --auth-root-authentication-method=normal \
        --datadir="$datos" --user="$(id -un)" > /dev/null
fi
mariadbd --no-defaults --datadir="$datos" --user="$(id -un)" --bind-address=127.0.0.1 --port=3306 \
    --socket="$datos/mariadb.sock" --pid-file="$datos/mariadb.pid" --lower-case-table-names=1 \
    > "$datos/mariadb.log" 2>&1 &
for i in $(seq 60); do
    mariadb-admin --no-defaults -h 127.0.0.1 -P 3306 -u root ping > /dev/null 2>&1 && break
    sleep 1
done
mariadb --no-defaults -h 127.0.0.1 -P 3306 -u root < rhc.sql
echo "MariaDB listo en 127.0.0.1:3306 con la base rhc"
