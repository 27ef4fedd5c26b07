#!/usr/bin/env bash
# Starts the program under Robolectric as Android would (see README, "Start"): the backend stand-in,
# then NyApp and the launcher activity; saves target/start-screen.png and prints the texts shown.
# Usage: ./start.sh [deep link / URL]
set -euo pipefail
cd "$(dirname "$0")"
PORT=${TORLANIX_PORT:-18089}
if ! (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; then
  stubs/server/start.sh "$PORT"
  trap 'kill "$(cat target/shop-server.pid)" 2>/dev/null || true' EXIT
fi
mvn -B -q -o test -Dtest=StartHarness -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtorlanix.server=127.0.0.1:$PORT "-Dtorlanix.start=${1:-}" 2>&1 \
  | grep -E '^(started|screen|saved|  text|dialog|\(|Tests|\[ERROR\])' || true
