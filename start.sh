#!/usr/bin/env bash
# Starts the program under Robolectric as Android would (see README, "Start"): the backend stand-in,
# then NyApp and the launcher activity, then the steps a user takes; prints each screen and saves
# target/start-screen.png.
# Usage: ./start.sh [deep link / URL | -] [tap:TEXT | press:TEXT | pull:TEXT | type:HINT=TEXT | till:AMOUNT | back] ...
# TORLANIX_CAMERA=TEXT: the label the stand-in camera sees (its barcode; see stubs/java/androidx/camera/lifecycle).
# TORLANIX_NOTIFICATIONS=off: the device's notifications are off (the main page then asks to allow them).
# TORLANIX_DEBUG=1 runs it as a debug build (system property torlanix.debug: the debug menu's developer entries).
# TORLANIX_CRM=1 runs it with the shop's CRM on (system property torlanix.crm: member tiers, CRM promotions).
# TORLANIX_PX=1 runs it as the PX shop (system property torlanix.px; its retail store page, torlanix.px.retailStorePage, is
# the shop's custom page "retail-store").
# TORLANIX_VERSION=X.Y.Z runs it as that build of the app (system property torlanix.versionName; default 1.0.0): a
# logged-in member whose version the shop lists for a forced logout is logged out when the main page starts.
# TORLANIX_TAPPAY=ID:KEY gives the card-payment SDK (TapPay, a stand-in) the shop's app id and key (system property torlanix.tapPay).
set -uo pipefail
cd "$(dirname "$0")"
PORT=${TORLANIX_PORT:-18089}
# TORLANIX_SERVER=off starts no stand-in: the app finds no server (its offline page)
if [ "${TORLANIX_SERVER:-on}" != off ] && ! (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; then
  stubs/server/start.sh "$PORT" || exit 1
  # waits for the stand-in to go, so that a start right after this one starts its own
  trap 'pid=$(cat target/shop-server.pid); kill "$pid" 2>/dev/null; while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done' EXIT
fi
mkdir -p target
printf '%s\n' "${@:2}" > target/start-steps.txt
rm -f target/start-output.txt
mvn -B -q -o test -Dtest=StartHarness -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtorlanix.server=127.0.0.1:$PORT -Dtorlanix.debug=${TORLANIX_DEBUG:+true} -Dtorlanix.crm=${TORLANIX_CRM:+true} -Dtorlanix.px=${TORLANIX_PX:+true} ${TORLANIX_PX:+-Dtorlanix.px.retailStorePage=retail-store} ${TORLANIX_CAMERA:+"-Dtorlanix.camera=$TORLANIX_CAMERA"} ${TORLANIX_NOTIFICATIONS:+"-Dtorlanix.notifications=$TORLANIX_NOTIFICATIONS"} ${TORLANIX_TAPPAY:+"-Dtorlanix.tapPay=$TORLANIX_TAPPAY"} ${TORLANIX_VERSION:+"-Dtorlanix.versionName=$TORLANIX_VERSION"} "-Dtorlanix.start=${1:--}" -Dtorlanix.steps=target/start-steps.txt \
  > target/start-mvn.log 2>&1
status=$?
if [ -s target/start-output.txt ]; then cat target/start-output.txt; else grep -E '^\[ERROR\]' target/start-mvn.log | head -40; fi
exit $status
