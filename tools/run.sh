#!/usr/bin/env bash
# The README's commands: `tools/run.sh test` builds and runs the tests; `tools/run.sh start [ROUTE]`
# launches MainActivity under Robolectric, prints the screen's text and writes target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res
fi
# The OCR's stand-in reads through Tess4J on Debian's tesseract-ocr, Spanish and English data.
if [ ! -f /usr/share/tesseract-ocr/5/tessdata/spa.traineddata ] || [ ! -f /usr/share/tesseract-ocr/5/tessdata/eng.traineddata ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq tesseract-ocr tesseract-ocr-spa tesseract-ocr-eng
fi
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.route="${2:-}" \
           -DtrimStackTrace=false && cat target/start/screen.txt ;;
  *) echo "usage: tools/run.sh test | start [ROUTE]" >&2; exit 2 ;;
esac
