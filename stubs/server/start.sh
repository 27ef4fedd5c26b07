#!/usr/bin/env bash
# Starts the backend stand-in (ShopServer.java) in the background on the loopback address and
# waits until it answers. Usage: stubs/server/start.sh [port]   (stop: kill "$(cat target/shop-server.pid)")
set -euo pipefail
cd "$(dirname "$0")/../.."
PORT=${1:-18089}
GSON=$(ls ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar 2>/dev/null || true)
[ -n "$GSON" ] || { mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0 >/dev/null; GSON=~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar; }
if (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then echo "port $PORT is in use" >&2; exit 1; fi
mkdir -p target
java -cp "$GSON" stubs/server/ShopServer.java "$PORT" stubs/server/shop.json > target/shop-server.log 2>&1 &
echo $! > target/shop-server.pid
for _ in $(seq 1 60); do
  kill -0 "$(cat target/shop-server.pid)" 2>/dev/null || { echo "shop server exited (port $PORT in use?):" >&2; cat target/shop-server.log >&2; exit 1; }
  if (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; then echo "shop server on port $PORT (pid $(cat target/shop-server.pid))"; exit 0; fi
  sleep 0.5
done
echo "shop server did not start:" >&2; cat target/shop-server.log >&2; exit 1
