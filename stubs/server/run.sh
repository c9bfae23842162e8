#!/usr/bin/env bash
# Runs a command (the tests, or the app's start) with the replacement server of AppServer.java up:
# makes its key store and the trust store that the app's JVM is given (target/tls), starts the
# server unless one already answers on 127.0.0.1:443, and stops it again after the command.
set -eu
cd "$(dirname "$0")/../.."
tls=target/tls
if [ ! -f $tls/trust.p12 ]; then
  mkdir -p $tls
  rm -f $tls/server.p12
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=appdata.example \
    -ext SAN=dns:appdata.example,dns:appstore.example -storetype PKCS12 -keystore $tls/server.p12 \
    -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore $tls/server.p12 -storepass changeit -file $tls/server.crt
  keytool -importcert -noprompt -alias server -file $tls/server.crt -storetype PKCS12 \
    -keystore $tls/trust.p12 -storepass changeit
fi
answers() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
if ! answers; then
  java stubs/server/AppServer.java $tls/server.p12 changeit &
  server=$!
  trap 'status=$?; kill $server; wait $server 2>/dev/null || :; exit $status' EXIT
  for _ in $(seq 150); do answers && break; sleep 0.2; done
fi
"$@"
