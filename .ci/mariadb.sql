-- Prepares a MariaDB server for the database jobs: database microblog2, and root at 127.0.0.1
-- with password PASSWORD over TCP, while the socket login of the system's root keeps working.
CREATE DATABASE IF NOT EXISTS microblog2;
ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('PASSWORD');
ALTER USER IF EXISTS root@'127.0.0.1' IDENTIFIED BY 'PASSWORD';
ALTER USER IF EXISTS root@'::1' IDENTIFIED BY 'PASSWORD';
ALTER USER IF EXISTS root@'%' IDENTIFIED BY 'PASSWORD';
