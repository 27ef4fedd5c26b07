package app.welcomepage
